/*
 * Holds the about screen's root, its two buttons and its version text, all null until they are
 * assigned.
 */
package viewbinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The about screen's views, set one by one by AboutFragment.
 */
public final class AboutBinding {
    public FrameLayout root;
    public Button developerButton;
    public Button rateButton;
    public TextView versionText;
}
