/*
 * Builds the settings screen and restores its state. onCreateView inflates the layout and binds
 * the required views into a ControlsBinding. onViewCreated opens the preferences, shows the saved
 * island label and transparency, then attaches the listeners that write changes back. Both
 * listeners read this fragment's prefs and binding fields, so they work only after onViewCreated
 * has assigned them.
 */
package app.ui.fragment;

import util.Checks;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.garberex.dhuvas.R;

import app.ui.binding.ControlsBinding;

public final class SettingsFragment extends Fragment {
    public ControlsBinding binding;
    /**
     * Assigned in onViewCreated; IslandPickListener and SeekBarListener write through this field.
     */
    public SharedPreferences prefs;
    public static final int DEFAULT_ARG;

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
        Checks.checkNotNullParameter("inflater", (Object)layoutInflater);
        final View inflate = layoutInflater.inflate(R.layout.fragment_settings, viewGroup, false);
        // n tracks the ID being looked up so the exception names the first missing view.
        // settingsRow must exist, but it is only checked and not kept in the binding.
        int n = R.id.islandButton;
        final ImageButton toggleButton = ViewBindings.findChildViewById(inflate, R.id.islandButton);
        if (toggleButton != null) {
            n = R.id.settingsRow;
            if (ViewBindings.findChildViewById(inflate, R.id.settingsRow) != null) {
                n = R.id.transparencySeekBar;
                final SeekBar volumeSeekBar = ViewBindings.findChildViewById(inflate, R.id.transparencySeekBar);
                if (volumeSeekBar != null) {
                    n = R.id.islandText;
                    final TextView titleView = ViewBindings.findChildViewById(inflate, R.id.islandText);
                    if (titleView != null) {
                        final FrameLayout layout = (FrameLayout)inflate;
                        final ControlsBinding binding = new ControlsBinding(layout, toggleButton, volumeSeekBar, titleView);
                        this.binding = binding;
                        Checks.checkNotNullExpressionValue("getRoot(...)", (Object)layout);
                        return layout;
                    }
                }
            }
        }
        final String resourceName = inflate.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        Checks.checkNotNullParameter("view", (Object)view);
        // Mode 0 is Context.MODE_PRIVATE. The keys read below are the ones SeekBarListener and
        // IslandPickListener write, so they must stay in step.
        final SharedPreferences sharedPreferences = this.requireContext().getSharedPreferences("dhuvas.prefs", 0);
        Checks.checkNotNullExpressionValue("getSharedPreferences(...)", (Object)sharedPreferences);
        this.prefs = sharedPreferences;
        if (this.binding == null) {
            Checks.throwUninitializedProperty("binding");
            throw null;
        }
        // With no saved island, the label falls back to the given default, which has the
        // atoll-then-name form that IslandPickListener writes.
        this.binding.titleView.setText(sharedPreferences.getString("DHUVAS.PREFS.ATOLL_ISLAND", "K. Male'"));
        if (this.binding == null) {
            Checks.throwUninitializedProperty("binding");
            throw null;
        }
        if (this.prefs == null) {
            Checks.throwUninitializedProperty("prefs");
            throw null;
        }
        final int transparency = this.prefs.getInt("DHUVAS.PREFS.TRANSPARENCY_VALUE", 17);
        // Progress is restored before the listener is attached below, so restoring it neither
        // rewrites the preference nor broadcasts a widget update.
        this.binding.volumeSeekBar.setProgress(transparency);
        if (this.binding == null) {
            Checks.throwUninitializedProperty("binding");
            throw null;
        }
        this.binding.volumeSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        if (this.binding == null) {
            Checks.throwUninitializedProperty("binding");
            throw null;
        }
        this.binding.toggleButton.setOnClickListener(new IslandButtonListener(this));
    }

    static {
        DEFAULT_ARG = 0;
    }
}
