package app.ui.fragment;

import kotlin.jvm.internal.Intrinsics;
import util.Checks;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.p_2;

import app.ui.binding.ControlsBinding;

import com.google.android.material.datepicker.m_2;

public final class SettingsFragment extends p_2 {
    public ControlsBinding binding;
    public SharedPreferences prefs;
    public static final int DEFAULT_ARG;

    @Override
    public final View s(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        final View inflate = layoutInflater.inflate(2131427375, viewGroup, false);
        int n = 2131230810;
        final ImageButton toggleButton = (ImageButton)Checks.findChildViewById(inflate, 2131230810);
        if (toggleButton != null) {
            n = 2131230956;
            if (((LinearLayout)Checks.findChildViewById(inflate, 2131230956)) != null) {
                n = 2131231100;
                final SeekBar volumeSeekBar = (SeekBar)Checks.findChildViewById(inflate, 2131231100);
                if (volumeSeekBar != null) {
                    n = 2131231191;
                    final TextView titleView = (TextView)Checks.findChildViewById(inflate, 2131231191);
                    if (titleView != null) {
                        final FrameLayout layout = (FrameLayout)inflate;
                        final ControlsBinding binding = new ControlsBinding(layout, toggleButton, volumeSeekBar, titleView);
                        this.binding = binding;
                        Intrinsics.checkNotNullExpressionValue(layout, "getRoot(...)");
                        return (View)layout;
                    }
                }
            }
        }
        final String resourceName = inflate.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void z(final View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        final SharedPreferences sharedPreferences = this.D().getSharedPreferences("dhuvas.prefs", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        this.prefs = sharedPreferences;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // A fixed island label is used until one has been picked.
        this.binding.titleView.setText((CharSequence)sharedPreferences.getString("DHUVAS.PREFS.ATOLL_ISLAND", "K. Male'"));
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        if (this.prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        // Defaults to 17 when no transparency value was ever saved.
        final int transparency = this.prefs.getInt("DHUVAS.PREFS.TRANSPARENCY_VALUE", 17);
        this.binding.volumeSeekBar.setProgress(transparency);
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The listener is attached after setProgress, so restoring the saved value neither
        // rewrites prefs nor broadcasts an update.
        this.binding.volumeSeekBar.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener)new SeekBarListener(this));
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        this.binding.toggleButton.setOnClickListener(new m_2(4, this));
    }

    static {
        DEFAULT_ARG = 0;
    }
}
