/*
 * Transformation method that runs the wrapped method first, or keeps the source as is when nothing
 * is wrapped, and then marks emoji over the whole result if loading has ended. Focus changes go
 * straight to the wrapped method.
 */
package app.emoji.compat;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/** Wraps a view's transformation method and marks emoji in its result once loaded. */
public final class EmojiTransformationMethod implements TransformationMethod {
    public final TransformationMethod delegate;

    public EmojiTransformationMethod(final TransformationMethod delegate) {
        this.delegate = delegate;
    }

    @Override
    public final CharSequence getTransformation(final CharSequence source, final View view) {
        final CharSequence text = this.delegate == null ? source : this.delegate.getTransformation(source, view);
        final EmojiCompat emojiCompat = EmojiCompat.get();
        // Before loading ends the text passes through unmarked; nothing is registered here, so
        // marks appear on a later transformation.
        return emojiCompat.getLoadState() == 1 ? emojiCompat.process(text, 0, text.length()) : text;
    }

    @Override
    public final void onFocusChanged(final View view, final CharSequence sourceText, final boolean focused, final int direction, final Rect previouslyFocusedRect) {
        if (this.delegate != null) {
            this.delegate.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
