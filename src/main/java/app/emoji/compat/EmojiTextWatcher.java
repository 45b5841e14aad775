/*
 * Text watcher that keeps the emoji marks in an EditText current. Once loading has ended, each
 * change marks only the inserted range, start to start + count. While loading, it registers one
 * lazily made EmojiInitCallback. The enabled flag and the static applyEmojiSpan let a helper
 * switch marking off and mark the whole text again when it is switched back on.
 */
package app.emoji.compat;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

/** Marks emoji in an EditText's text as it changes. */
public final class EmojiTextWatcher implements TextWatcher {
    public final EditText textView;
    public boolean enabled = true;
    public EmojiInitCallback initCallback;

    public EmojiTextWatcher(final EditText textView) {
        this.textView = textView;
    }

    @Override
    public final void beforeTextChanged(final CharSequence text, final int start, final int count, final int after) {
    }

    /**
     * Marks the changed range once loaded; nothing before EmojiCompat is configured. While
     * loading, the callback is registered again on each change (the callbacks are a set), so one
     * that setEnabled removed comes back.
     */
    @Override
    public final void onTextChanged(final CharSequence text, final int start, final int before, final int count) {
        // sInstance is read directly, because get() throws before EmojiCompat is configured; an
        // app that never configured it simply skips marking.
        if (!this.enabled || EmojiCompat.sInstance == null) {
            return;
        }
        final EmojiCompat emojiCompat = EmojiCompat.get();
        final int loadState = emojiCompat.getLoadState();
        if (loadState == 1) {
            emojiCompat.process(text, start, start + count);
        }
        else if (loadState == 0) {
            // One callback per watcher, made when first needed, so repeated registrations add the
            // same object.
            if (this.initCallback == null) {
                this.initCallback = new EmojiInitCallback(this.textView);
            }
            emojiCompat.registerInitCallback(this.initCallback);
        }
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
    }

    /** Marks the whole text when loaded. Marking only adds spans, so the selection stays. */
    public static void applyEmojiSpan(final EditText editText, final int loadState) {
        if (loadState == 1) {
            final Editable text = editText.getEditableText();
            EmojiCompat.get().process(text, 0, text.length());
        }
    }
}
