/*
 * Persists the transparency seek bar's value and tells every DhuvasWidgetProvider widget to update
 * on each change.
 */
package app.ui.fragment;

import util.Checks;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.SeekBar;

import com.garberex.dhuvas.DhuvasWidgetProvider;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final SettingsFragment fragment;

    public SeekBarListener(final SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // Runs for every progress change, including programmatic setProgress calls, since fromUser
        // is not checked. Each change writes the value and sends one broadcast.
        final SharedPreferences prefs = this.fragment.prefs;
        if (prefs == null) {
            Checks.throwUninitializedProperty("prefs");
            throw null;
        }
        final SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("DHUVAS.PREFS.TRANSPARENCY_VALUE", progress);
        edit.apply();
        final Context context = this.fragment.requireContext();
        final Intent intent = new Intent(context, DhuvasWidgetProvider.class);
        intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
        // The update intent targets the provider class explicitly and lists all of its widget IDs,
        // as IslandPickListener does.
        intent.putExtra("appWidgetIds", AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, DhuvasWidgetProvider.class)));
        context.sendBroadcast(intent);
    }

    /**
     * Tracking start and stop need no work because every value is already saved as it changes.
     */
    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
