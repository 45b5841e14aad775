/*
 * Keeps a TextView's emoji support in step with one enabled flag. processFilters adds or strips
 * the emoji input filter, and updateTransformationMethod wraps or unwraps the transformation
 * method. setEnabled sets the flag and then reapplies both to the view, while onLayoutChanged
 * reapplies only the transformation method.
 */
package app.emoji.compat;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import helper.EmojiCompatHelper;

public final class EmojiTextViewHelper extends EmojiCompatHelper {
    public final EmojiInputFilter filter;
    /**
     * Starts true and is read by processFilters and updateTransformationMethod on each call, so
     * changing it directly has no effect until one of them runs.
     */
    public boolean enabled;
    public final TextView textView;

    public EmojiTextViewHelper(final TextView textView) {
        super(16, null);
        this.textView = textView;
        this.enabled = true;
        this.filter = new EmojiInputFilter(textView);
    }

    @Override
    public final InputFilter[] processFilters(final InputFilter[] filters) {
        InputFilter[] result = null;
        keepFilters: {
            // When disabled, every EmojiInputFilter, not only this helper's own, is collected by
            // index and dropped. For example, [A, E, B] with E an emoji filter stores index 1 and
            // yields [A, B]; when none is found, the input array is returned as is.
            if (!this.enabled) {
                final SparseArray sparseArray = new SparseArray(1);
                for (int i = 0; i < filters.length; ++i) {
                    final InputFilter inputFilter = filters[i];
                    if (inputFilter instanceof EmojiInputFilter) {
                        sparseArray.put(i, inputFilter);
                    }
                }
                if (sparseArray.size() == 0) {
                    break keepFilters;
                }
                final int length = filters.length;
                final InputFilter[] remaining = new InputFilter[filters.length - sparseArray.size()];
                int n = 0;
                for (int j = 0; j < length; ++j) {
                    if (sparseArray.indexOfKey(j) < 0) {
                        remaining[n] = filters[j];
                        ++n;
                    }
                }
                result = remaining;
                return result;
            }
            // When enabled, the search checks identity with this.filter. If the filter is found
            // the input array is returned unchanged; otherwise a copy one slot longer gets the
            // filter appended, so [A, B] becomes [A, B, filter].
            final int count = filters.length;
            int k = 0;
            while (true) {
                if (k >= count) {
                    final InputFilter[] extended = new InputFilter[filters.length + 1];
                    System.arraycopy(filters, 0, extended, 0, count);
                    extended[count] = (InputFilter)this.filter;
                    return extended;
                }
                if (filters[k] == this.filter) {
                    break;
                }
                ++k;
            }
        }
        result = filters;
        return result;
    }

    @Override
    public final void onLayoutChanged(final boolean layoutChanged) {
        if (layoutChanged) {
            this.updateTransformationMethod();
        }
    }

    @Override
    public final void setEnabled(final boolean enabled) {
        this.enabled = enabled;
        this.updateTransformationMethod();
        final TextView textView = this.textView;
        textView.setFilters(this.processFilters(textView.getFilters()));
    }

    public final void updateTransformationMethod() {
        final TextView textView = this.textView;
        TransformationMethod transformationMethod = textView.getTransformationMethod();
        // Password transformations are never wrapped, and a null method is wrapped like any other
        // non-emoji method. Disabling unwraps one layer back to the delegate.
        if (this.enabled) {
            if (!(transformationMethod instanceof EmojiTransformationMethod)) {
                if (!(transformationMethod instanceof PasswordTransformationMethod)) {
                    transformationMethod = new EmojiTransformationMethod(transformationMethod);
                }
            }
        }
        else if (transformationMethod instanceof EmojiTransformationMethod) {
            transformationMethod = ((EmojiTransformationMethod)transformationMethod).delegate;
        }
        textView.setTransformationMethod(transformationMethod);
    }
}
