// Stand-in for androidx.emoji2's EmojiSpan, as the EmojiCompat stand-in marks text: a plain marker
// over one emoji cluster. With no emoji font there is nothing to draw, so the text renders as is.
package androidx.emoji2.text;

/**
 * Not a ReplacementSpan, unlike androidx's abstract EmojiSpan.
 */
public final class EmojiSpan {
}
