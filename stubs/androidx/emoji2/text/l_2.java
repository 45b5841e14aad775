// Stand-in for androidx.emoji2's EmojiCompat, which no reachable registry serves. It has no emoji
// font or metadata: it marks as emoji each grapheme cluster (android.icu's character
// BreakIterator) whose first code point has the Emoji_Presentation or Extended_Pictographic
// property (android.icu's UCharacter), so digits and '#' stay plain text.
package androidx.emoji2.text;

import android.icu.lang.UCharacter;
import android.icu.lang.UProperty;
import android.icu.text.BreakIterator;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.inputmethod.EditorInfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class l_2 {
    /** Runs on the main looper when loading ends. */
    public interface InitCallback {
        void onInitialized();
    }

    /** Writes what editors read about this EmojiCompat into their extras. */
    public static final class EditorAttributes {
        public void D(final EditorInfo editorInfo) {
            editorInfo.extras.putInt("android.support.text.emoji.emojiCompat_metadataVersion", 1);
            editorInfo.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
        }
    }

    public static final Object i = new Object();
    public static volatile l_2 j;

    /** Guards the load state and the callbacks. */
    public final ReadWriteLock a = new ReentrantReadWriteLock();
    public final Set<InitCallback> b = new LinkedHashSet<>();
    public final EditorAttributes e = new EditorAttributes();
    /** 0 loading, 1 loaded, 2 failed (this stand-in never fails). */
    private int loadState;

    private l_2() {
        // Loading ends on the main looper after construction, as a real loader's does.
        new Handler(Looper.getMainLooper()).post(this::finishLoading);
    }

    /** Configures the shared instance once; it is loaded after the main looper runs. */
    public static l_2 init() {
        synchronized (i) {
            if (j == null) {
                j = new l_2();
            }
            return j;
        }
    }

    public static l_2 a() {
        synchronized (i) {
            if (j == null) {
                throw new IllegalStateException("EmojiCompat is not initialized");
            }
            return j;
        }
    }

    public int b() {
        a.readLock().lock();
        try {
            return loadState;
        }
        finally {
            a.readLock().unlock();
        }
    }

    /** Callers register only while loading, on the main looper, where loading also ends. */
    public void registerInitCallback(final InitCallback callback) {
        a.writeLock().lock();
        try {
            b.add(callback);
        }
        finally {
            a.writeLock().unlock();
        }
    }

    private void finishLoading() {
        final List<InitCallback> callbacks;
        a.writeLock().lock();
        try {
            loadState = 1;
            callbacks = new ArrayList<>(b);
            b.clear();
        }
        finally {
            a.writeLock().unlock();
        }
        for (final InitCallback callback : callbacks) {
            callback.onInitialized();
        }
    }

    /**
     * Marks each emoji cluster that overlaps start..end with one fresh EmojiSpan. Spannable text
     * is marked in place; other text is copied into a SpannableString first.
     */
    public Spannable process(final CharSequence text, final int start, final int end) {
        final Spannable spannable = text instanceof Spannable ? (Spannable)text : new SpannableString(text);
        final BreakIterator clusters = BreakIterator.getCharacterInstance();
        clusters.setText(spannable);
        // Starts at the cluster that holds start, so a modifier typed after an emoji re-marks the
        // whole emoji.
        int from = clusters.isBoundary(start) ? start : clusters.preceding(start);
        while (from < end) {
            final int to = clusters.following(from);
            final int codePoint = Character.codePointAt(spannable, from);
            if (UCharacter.hasBinaryProperty(codePoint, UProperty.EMOJI_PRESENTATION) || UCharacter.hasBinaryProperty(codePoint, UProperty.EXTENDED_PICTOGRAPHIC)) {
                for (final EmojiSpan old : spannable.getSpans(from, to, EmojiSpan.class)) {
                    spannable.removeSpan(old);
                }
                spannable.setSpan(new EmojiSpan(), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            from = to;
        }
        return spannable;
    }
}
