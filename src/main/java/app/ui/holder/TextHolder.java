/*
 * Holds a single mutable TextView reference for a label, with no logic of its own.
 */
package app.ui.holder;

import android.widget.TextView;

public final class TextHolder {
    public TextView label;
}
