/*
 * Wraps an editor's InputConnection so that surrounding-text deletions first go through
 * EmojiCompatHelper.handleDeleteSurroundingText against the view's editable text. The wrapped
 * connection is used only when that call returns false.
 */
package app.emoji.compat;

import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import helper.EmojiCompatHelper;

public final class EmojiInputConnection extends InputConnectionWrapper {
    public final EmojiCompatHelper helper;
    public final TextView textView;

    /**
     * Editor extras are filled only when EmojiCompat.sInstance is set and the state reports 1. A
     * null extras gets a fresh Bundle first, so the call below never sees null.
     */
    public EmojiInputConnection(final EditText textView, final InputConnection inputConnection, final EditorInfo editorInfo) {
        // The false argument makes the wrapper non-mutable, so the target passed here stays fixed.
        super(inputConnection, false);
        final EmojiCompatHelper helper = new EmojiCompatHelper(14, null);
        this.textView = textView;
        this.helper = helper;
        if (EmojiCompat.sInstance != null) {
            final EmojiCompat emojiCompat = EmojiCompat.get();
            if (emojiCompat.getLoadState() == 1 && editorInfo != null) {
                if (editorInfo.extras == null) {
                    editorInfo.extras = new Bundle();
                }
                emojiCompat.mHelper.updateEditorInfoAttrs(editorInfo);
            }
        }
    }

    @Override
    public final boolean deleteSurroundingText(final int beforeLength, final int afterLength) {
        final Editable editableText = this.textView.getEditableText();
        // Short-circuit: when the handler reports true, the wrapped connection is not asked to
        // delete at all, so the text changes only once.
        return EmojiCompatHelper.handleDeleteSurroundingText(this, editableText, beforeLength, afterLength, false) || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(final int beforeLength, final int afterLength) {
        final Editable editableText = this.textView.getEditableText();
        // The flow matches deleteSurroundingText. The only difference is that it passes true,
        // matching the code-point variant of the call.
        return EmojiCompatHelper.handleDeleteSurroundingText(this, editableText, beforeLength, afterLength, true) || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
