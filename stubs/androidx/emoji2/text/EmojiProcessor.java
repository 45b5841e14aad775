// Stand-in for androidx.emoji2's EmojiProcessor delete-key handling, which the served AAR keeps
// private: deletes a whole EmojiSpan (as EmojiCompat marks them) beside or around the cursor.
package androidx.emoji2.text;

import android.text.Editable;
import android.text.Selection;
import android.view.KeyEvent;

public final class EmojiProcessor {
    /**
     * With a cursor and no selection, deletes the emoji that ends at the cursor (DEL), starts at
     * it (forward delete), or holds it, and returns true. The event is not read.
     */
    public static boolean delete(final Editable editable, final KeyEvent keyEvent, final boolean forwardDelete) {
        // androidx returns false when the key event has modifier keys. Here, modifiers never stop
        // the delete.
        final int cursor = Selection.getSelectionStart(editable);
        if (cursor < 0 || cursor != Selection.getSelectionEnd(editable)) {
            return false;
        }
        for (final EmojiSpan span : editable.getSpans(cursor, cursor, EmojiSpan.class)) {
            final int start = editable.getSpanStart(span);
            final int end = editable.getSpanEnd(span);
            if ((start < cursor && cursor < end) || (forwardDelete ? start : end) == cursor) {
                editable.delete(start, end);
                return true;
            }
        }
        return false;
    }
}
