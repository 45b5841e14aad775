/*
 * Handles a pick in the island list dialog. It stores the chosen island's ID and display label in
 * the fragment's preferences and asks every DhuvasWidgetProvider widget to update. It then shows
 * the label on the settings screen and closes the dialog.
 */
package app.ui.fragment;

import util.Checks;

import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import app.ui.binding.ControlsBinding;

import com.garberex.dhuvas.DhuvasWidgetProvider;
import com.garberex.dhuvas.api.models.Island;

import java.util.ArrayList;
import java.util.List;

public final class IslandPickListener implements AdapterView.OnItemClickListener {
    public final SettingsFragment fragment;
    /**
     * Indexed directly by the clicked position, so the dialog's adapter must list islands in this
     * same order.
     */
    public final List islands;
    public final Dialog dialog;

    public IslandPickListener(final SettingsFragment fragment, final ArrayList islands, final Dialog dialog) {
        this.fragment = fragment;
        this.islands = islands;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int position, final long id) {
        Checks.checkNotNullParameter("this$0", (Object)this.fragment);
        Checks.checkNotNullParameter("$islands", this.islands);
        Checks.checkNotNullParameter("$dialog", (Object)this.dialog);
        // prefs is assigned in SettingsFragment.onViewCreated; a click before that ends in the
        // Checks failure below.
        final SharedPreferences prefs = this.fragment.prefs;
        if (prefs == null) {
            Checks.throwUninitializedProperty("prefs");
            throw null;
        }
        final SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("DHUVAS.PREFS.ISLAND_ID", ((Island)this.islands.get(position)).getIsland_id());
        // The label is the atoll, a space, then the name: atoll K. and name Male' give K. Male',
        // the same form as SettingsFragment's default. The one string feeds both the stored value
        // and the title.
        final String string = ((Island)this.islands.get(position)).getAtoll() + " " + ((Island)this.islands.get(position)).getName();
        edit.putString("DHUVAS.PREFS.ATOLL_ISLAND", string);
        // apply writes asynchronously, so the broadcast below may run before the values reach
        // disk, though in-memory reads already see them.
        edit.apply();
        final Context context = this.fragment.requireContext();
        final Intent intent = new Intent(context, DhuvasWidgetProvider.class);
        intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
        // The extra carries the IDs of all placed widgets of this provider, so each of them is
        // refreshed.
        intent.putExtra("appWidgetIds", AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, DhuvasWidgetProvider.class)));
        context.sendBroadcast(intent);
        final ControlsBinding binding = this.fragment.binding;
        if (binding == null) {
            Checks.throwUninitializedProperty("binding");
            throw null;
        }
        binding.titleView.setText(string);
        this.dialog.dismiss();
    }
}
