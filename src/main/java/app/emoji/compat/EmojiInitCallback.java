/*
 * Runs once EmojiCompat finishes loading and marks emoji across the whole text of the one TextView
 * it was built for. The input filter and the text watcher register it while loading is still under
 * way.
 */
package app.emoji.compat;

import android.text.Spannable;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

/** Marks the view's text once EmojiCompat has loaded. */
public final class EmojiInitCallback implements EmojiCompat.InitCallback {
    public final TextView view;

    public EmojiInitCallback(final TextView view) {
        this.view = view;
    }

    @Override
    public final void onInitialized() {
        final CharSequence text = this.view.getText();
        final Spannable marked = EmojiCompat.get().process(text, 0, text.length());
        // Spannable text (an EditText's) is marked in place; other text is set again, marked.
        if (marked != text) {
            this.view.setText(marked);
        }
    }
}
