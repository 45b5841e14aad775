/*
 * Holds the views of a grid of four cards, each paired with its TextView, as the caller passes
 * them in.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class CardGridBinding {
    /**
     * Cards and texts pair by prefix (day, dp, p, tdp). CardClickListener reads a card together
     * with its same-prefix text and hands both to onCardSelected.
     */
    public final CardView dayCard;
    public final CardView dpCard;
    public final CardView pCard;
    public final CardView tdpCard;
    public final TextView dayText;
    public final TextView dpText;
    public final TextView pText;
    public final TextView tdpText;

    public CardGridBinding(
            final FrameLayout constraintLayout,
            final CardView dayCard,
            final CardView dpCard,
            final CardView pCard,
            final CardView tdpCard,
            final TextView dayText,
            final TextView dpText,
            final TextView pText,
            final TextView tdpText) {
        super();
        this.dayCard = dayCard;
        this.dpCard = dpCard;
        this.pCard = pCard;
        this.tdpCard = tdpCard;
        this.dayText = dayText;
        this.dpText = dpText;
        this.pText = pText;
        this.tdpText = tdpText;
    }
}
