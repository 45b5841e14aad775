/*
 * Input filter that marks emoji as text is typed or set. Once loading has ended, only the inserted
 * slice from start to end is passed to EmojiCompat. Before that, the filter hands the view to an
 * EmojiInitCallback instead.
 */
package app.emoji.compat;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiInputFilter implements InputFilter {
    public final EmojiInitCallback initCallback;

    public EmojiInputFilter(final TextView textView) {
        this.initCallback = new EmojiInitCallback(textView);
    }

    /**
     * Once loaded, returns the new text with its emoji marked. While loading, the text is kept
     * as is (null) and the view's text is marked when loading ends.
     */
    @Override
    public final CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) {
        final EmojiCompat emojiCompat = EmojiCompat.get();
        final int loadState = emojiCompat.getLoadState();
        if (loadState == 1) {
            // The slice is processed from 0 because subSequence renumbers it; for example, start 3
            // and end 5 give a two-char sequence that is processed over 0 to 2.
            return emojiCompat.process(source.subSequence(start, end), 0, end - start);
        }
        if (loadState == 0) {
            emojiCompat.registerInitCallback(this.initCallback);
        }
        return null;
    }
}
