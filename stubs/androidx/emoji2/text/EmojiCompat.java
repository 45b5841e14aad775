// Stand-in for androidx.emoji2's EmojiCompat, whose lock, init callbacks, instance and editor
// helper the emoji classes read and the served AAR keeps private. It has no emoji font or metadata:
// it marks as emoji each grapheme cluster (android.icu's character BreakIterator) whose first code
// point has the Emoji_Presentation or Extended_Pictographic property (android.icu's UCharacter), so
// digits and '#' stay plain text.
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

public final class EmojiCompat {
    /** Runs on the main looper when loading ends. */
    public interface InitCallback {
        void onInitialized();
    }

    /** Writes what editors read about this EmojiCompat into their extras. */
    public static final class CompatInternal {
        public void updateEditorInfoAttrs(final EditorInfo editorInfo) {
            editorInfo.extras.putInt("android.support.text.emoji.emojiCompat_metadataVersion", 1);
            editorInfo.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
        }
    }

    public static final Object INSTANCE_LOCK = new Object();
    public static volatile EmojiCompat sInstance;

    /** Guards the load state and the callbacks. */
    public final ReadWriteLock mInitLock = new ReentrantReadWriteLock();
    public final Set<InitCallback> mInitCallbacks = new LinkedHashSet<>();
    public final CompatInternal mHelper = new CompatInternal();
    /** 0 loading, 1 loaded, 2 failed (this stand-in never fails). */
    private int loadState;

    private EmojiCompat() {
        // Loading ends on the main looper after construction, as a real loader's does.
        new Handler(Looper.getMainLooper()).post(this::finishLoading);
    }

    /** Configures the shared instance once; it is loaded after the main looper runs. */
    public static EmojiCompat init() {
        synchronized (INSTANCE_LOCK) {
            if (sInstance == null) {
                sInstance = new EmojiCompat();
            }
            return sInstance;
        }
    }

    public static EmojiCompat get() {
        synchronized (INSTANCE_LOCK) {
            if (sInstance == null) {
                throw new IllegalStateException("EmojiCompat is not initialized");
            }
            return sInstance;
        }
    }

    public int getLoadState() {
        mInitLock.readLock().lock();
        try {
            return loadState;
        }
        finally {
            mInitLock.readLock().unlock();
        }
    }

    /** Callers register only while loading, on the main looper, where loading also ends. */
    public void registerInitCallback(final InitCallback callback) {
        mInitLock.writeLock().lock();
        try {
            mInitCallbacks.add(callback);
        }
        finally {
            mInitLock.writeLock().unlock();
        }
    }

    private void finishLoading() {
        final List<InitCallback> callbacks;
        mInitLock.writeLock().lock();
        try {
            loadState = 1;
            callbacks = new ArrayList<>(mInitCallbacks);
            mInitCallbacks.clear();
        }
        finally {
            mInitLock.writeLock().unlock();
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
