/*
 * Click handler that opens the island picker. Each click reloads the islands from the data file
 * and shows them in a ListView, whose adapter labels each row with the atoll and the name. The
 * same list and dialog go to IslandPickListener, which handles the tap that picks an island.
 */
package app.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.holder.TextHolder;

import com.garberex.dhuvas.api.models.Island;

import java.util.ArrayList;

/**
 * The settings' island button: opens the island picker, a dialog listing every island as "atoll
 * name".
 */
public final class IslandButtonListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public IslandButtonListener(final SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final Context context = this.fragment.requireContext();
        // Read anew on every click. The adapter and the pick listener share this one list, so a
        // position means the same island in both.
        final ArrayList<Island> islands = Island.load(context);
        final Dialog dialog = new Dialog(context);
        final ListView listView = new ListView(context);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return islands.size();
            }

            @Override
            public Object getItem(final int position) {
                return islands.get(position);
            }

            @Override
            public long getItemId(final int position) {
                // The island id serves as the row id, so the id follows the island rather than its
                // position.
                return islands.get(position).getIsland_id();
            }

            // Each row's label is kept in its TextHolder, so a reused row skips the lookup.
            @Override
            public View getView(final int position, View row, final ViewGroup parent) {
                if (row == null) {
                    // A null row means there is nothing to reuse. Every new row gets a holder
                    // tagged on, so each row that reaches setText below has one.
                    row = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
                    final TextHolder holder = new TextHolder();
                    holder.label = row.findViewById(android.R.id.text1);
                    row.setTag(holder);
                }
                final Island island = islands.get(position);
                ((TextHolder)row.getTag()).label.setText(island.getAtoll() + " " + island.getName());
                return row;
            }
        });
        listView.setOnItemClickListener(new IslandPickListener(this.fragment, islands, dialog));
        dialog.setContentView(listView);
        dialog.show();
    }
}
