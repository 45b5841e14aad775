/*
 * Screen where the user picks the widget's style from four cards. onCreateView inflates the layout
 * and builds the binding by hand, throwing if any card or text view is missing. onViewCreated
 * gives each card a CardClickListener with its index and highlights the card saved in preferences.
 * A selection goes through markCard, which recolours all four cards and returns the index; that
 * index is then saved and an update is broadcast to every placed widget. cards() and texts() list
 * the views in one shared order, so a single index picks both a card and its text.
 */
package app.ui.fragment;

import util.Checks;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.CardGridBinding;

import com.garberex.dhuvas.DhuvasWidgetProvider;
import com.garberex.dhuvas.R;

/**
 * The widget style screen: four cards, tdp, dp, p and day, whose index is the saved WIDGET_ID
 * (large, large without Arabic, small, dates only).
 */
public final class CardGridFragment extends Fragment {
    /**
     * Set in onCreateView; onViewCreated checks it, and the other methods assume it is set.
     */
    public CardGridBinding binding;
    public static final int DEFAULT_ARG;

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
        Checks.checkNotNullParameter("inflater", (Object)layoutInflater);
        final View inflate = layoutInflater.inflate(R.layout.card_grid, viewGroup, false);
        // views[i] must line up with the casts and constructor arguments below: cards first, then
        // texts, each in day, dp, p, tdp order, which is not the cards() order.
        final int[] ids = {R.id.dayCard, R.id.dpCard, R.id.pCard, R.id.tdpCard, R.id.dayText, R.id.dpText, R.id.pText, R.id.tdpText};
        final View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; ++i) {
            views[i] = ViewBindings.findChildViewById(inflate, ids[i]);
            if (views[i] == null) {
                // The message carries the resource name of the id, so the missing layout entry can
                // be found.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(ids[i])));
            }
        }
        final FrameLayout layout = (FrameLayout)inflate;
        this.binding = new CardGridBinding(layout, (CardView)views[0], (CardView)views[1], (CardView)views[2], (CardView)views[3],
                (TextView)views[4], (TextView)views[5], (TextView)views[6], (TextView)views[7]);
        Checks.checkNotNullExpressionValue("getRoot(...)", (Object)layout);
        return layout;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        Checks.checkNotNullParameter("view", (Object)view);
        if (this.binding == null) {
            Checks.throwUninitializedProperty("binding");
            throw null;
        }
        // The numbers follow the cards() order, from tdp as 0 to day as 3.
        this.binding.tdpCard.setOnClickListener(new CardClickListener(this, 0));
        this.binding.dpCard.setOnClickListener(new CardClickListener(this, 1));
        this.binding.pCard.setOnClickListener(new CardClickListener(this, 2));
        this.binding.dayCard.setOnClickListener(new CardClickListener(this, 3));
        // Mode 0 keeps the file private to the app. A missing key reads 0, the tdp card. A stored
        // value must stay within 0 to 3, the length of cards(), for the lookups below.
        final int widgetId = this.requireContext().getSharedPreferences("dhuvas.prefs", 0).getInt("DHUVAS.PREFS.WIDGET_ID", 0);
        this.markCard(this.cards()[widgetId], this.texts()[widgetId]);
    }

    /** Marks the card as chosen, saves its style and redraws the widgets. */
    public final void onCardSelected(final CardView card, final TextView text) {
        // markCard finds the index by the card's identity, so the saved number is the card's place
        // in cards(); for example, the p card saves 2.
        final int widgetId = this.markCard(card, text);
        final Context context = this.requireContext();
        // apply() updates the in-memory value at once and writes to disk in the background, so the
        // broadcast below already sees the new style.
        context.getSharedPreferences("dhuvas.prefs", 0).edit().putInt("DHUVAS.PREFS.WIDGET_ID", widgetId).apply();
        final Intent intent = new Intent(context, DhuvasWidgetProvider.class);
        intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
        // The ids of every placed widget of this provider go in the standard appWidgetIds extra,
        // so all of them redraw with the new style.
        intent.putExtra("appWidgetIds", AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, DhuvasWidgetProvider.class)));
        context.sendBroadcast(intent);
    }

    /** Shows this card and its text as chosen and the others as plain; gives the card's index. */
    public final int markCard(final CardView card, final TextView text) {
        final Context context = this.requireContext();
        final CardView[] cards = this.cards();
        final TextView[] texts = this.texts();
        final int cardPlain = ContextCompat.getColor(context, R.color.cardPlain);
        final int textPlain = ContextCompat.getColor(context, R.color.textPlain);
        // Stays 0 if card is not one of cards(); the given card is still coloured as chosen.
        int index = 0;
        // Every card is reset to plain first, so only the given card ends up chosen.
        for (int i = 0; i < cards.length; ++i) {
            cards[i].setCardBackgroundColor(cardPlain);
            texts[i].setTextColor(textPlain);
            if (cards[i] == card) {
                index = i;
            }
        }
        card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.cardChosen));
        text.setTextColor(ContextCompat.getColor(context, R.color.textChosen));
        return index;
    }

    /** The cards in WIDGET_ID order. */
    public final CardView[] cards() {
        return new CardView[] {this.binding.tdpCard, this.binding.dpCard, this.binding.pCard, this.binding.dayCard};
    }

    /** The cards' texts in WIDGET_ID order. */
    public final TextView[] texts() {
        return new TextView[] {this.binding.tdpText, this.binding.dpText, this.binding.pText, this.binding.dayText};
    }

    static {
        DEFAULT_ARG = 0;
    }
}
