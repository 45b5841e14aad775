// Stand-in for androidx.emoji2's EmojiCompat delete-key handling, which no reachable registry
// serves: deletes a whole EmojiSpan (as l_2 marks them) beside or around the cursor.
package androidx.emoji2.text;

import android.text.Editable;
import android.text.Selection;
import android.view.KeyEvent;

public final class r_2 {
    /**
     * With a cursor and no selection, deletes the emoji that ends at the cursor (DEL), starts at
     * it (forward delete), or holds it, and returns true. The event is not read.
     */
    public static boolean a(final Editable editable, final KeyEvent keyEvent, final boolean forwardDelete) {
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
