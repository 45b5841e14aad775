/*
 * Holds the settings screen's island button, transparency seek bar and island label as
 * SettingsFragment binds them; the field names differ from those view IDs.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

public final class ControlsBinding {
    public final ImageButton toggleButton;
    public final SeekBar volumeSeekBar;
    public final TextView titleView;

    public ControlsBinding(
            final FrameLayout frameLayout,
            final ImageButton toggleButton,
            final SeekBar volumeSeekBar,
            final TextView titleView) {
        super();
        this.toggleButton = toggleButton;
        this.volumeSeekBar = volumeSeekBar;
        this.titleView = titleView;
    }
}
