/*
 * Gates EmojiTextViewHelper behind EmojiCompat being configured: each override forwards to it only
 * when EmojiCompat.sInstance is set.
 */
package app.emoji.compat;

import android.text.InputFilter;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import helper.EmojiCompatHelper;

public final class EmojiViewHelper extends EmojiCompatHelper {
    /**
     * Built on the same TextView; all real work goes through it.
     */
    public final EmojiTextViewHelper helper;

    public EmojiViewHelper(final TextView textView) {
        super(16, null);
        this.helper = new EmojiTextViewHelper(textView);
    }

    /**
     * Until EmojiCompat.sInstance is set, filters pass through unchanged and layout changes are
     * ignored.
     */
    @Override
    public final InputFilter[] processFilters(final InputFilter[] filters) {
        boolean notConfigured = true;
        if (EmojiCompat.sInstance != null) {
            notConfigured = false;
        }
        InputFilter[] result = filters;
        if (!notConfigured) {
            result = this.helper.processFilters(filters);
        }
        return result;
    }

    @Override
    public final void onLayoutChanged(final boolean layoutChanged) {
        boolean notConfigured = true;
        if (EmojiCompat.sInstance != null) {
            notConfigured = false;
        }
        if (notConfigured) {
            return;
        }
        this.helper.onLayoutChanged(layoutChanged);
    }

    @Override
    public final void setEnabled(final boolean enabled) {
        // Without EmojiCompat, only the flag is stored on the inner helper. The view's filters and
        // transformation stay untouched until a later call runs with EmojiCompat set, and that
        // call then picks the stored flag up.
        final boolean configured = EmojiCompat.sInstance != null;
        final EmojiTextViewHelper helper = this.helper;
        if (configured) {
            helper.setEnabled(enabled);
        }
        else {
            helper.enabled = enabled;
        }
    }
}
