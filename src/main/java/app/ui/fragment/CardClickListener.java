/*
 * Handles clicks on one of CardGridFragment's four cards. The kind chosen at construction picks a
 * card and its matching text from the fragment's binding, and onClick hands that pair to the
 * fragment's onCardSelected. The binding is read at click time, not when the listener is made, so
 * a listener built before the binding is assigned still works once it is.
 */
package app.ui.fragment;

import util.Checks;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class CardClickListener implements View.OnClickListener {
    /**
     * 0 selects the tdp pair, 1 the dp pair and 2 the p pair. Any other value, including
     * negatives, falls to the default branch and selects the day pair, so kind 3 and kind 7 both
     * give dayCard and dayText.
     */
    public final int kind;
    public final CardGridFragment fragment;

    public CardClickListener(final CardGridFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                // Each branch repeats the same steps. It checks the fragment, guards the binding
                // before each of its two reads, null-checks the fetched card and text, then calls
                // onCardSelected once and returns.
                Checks.checkNotNullParameter("this$0", (Object)this.fragment);
                // A null binding at either read ends the branch through Checks, so onCardSelected
                // never receives only half a pair.
                if (this.fragment.binding == null) {
                    Checks.throwUninitializedProperty("binding");
                    throw null;
                }
                final CardView cvTdp = this.fragment.binding.tdpCard;
                Checks.checkNotNullExpressionValue("cvTdp", (Object)cvTdp);
                if (this.fragment.binding == null) {
                    Checks.throwUninitializedProperty("binding");
                    throw null;
                }
                final TextView tvTdp = this.fragment.binding.tdpText;
                Checks.checkNotNullExpressionValue("tvTdp", (Object)tvTdp);
                // The card and text come from the same prefix, so the selection and its label
                // change on one pair.
                this.fragment.onCardSelected(cvTdp, tvTdp);
                return;
            }
            case 1: {
                Checks.checkNotNullParameter("this$0", (Object)this.fragment);
                if (this.fragment.binding == null) {
                    Checks.throwUninitializedProperty("binding");
                    throw null;
                }
                final CardView cvDp = this.fragment.binding.dpCard;
                Checks.checkNotNullExpressionValue("cvDp", (Object)cvDp);
                if (this.fragment.binding == null) {
                    Checks.throwUninitializedProperty("binding");
                    throw null;
                }
                final TextView tvDp = this.fragment.binding.dpText;
                Checks.checkNotNullExpressionValue("tvDp", (Object)tvDp);
                this.fragment.onCardSelected(cvDp, tvDp);
                return;
            }
            case 2: {
                Checks.checkNotNullParameter("this$0", (Object)this.fragment);
                if (this.fragment.binding == null) {
                    Checks.throwUninitializedProperty("binding");
                    throw null;
                }
                final CardView cvP = this.fragment.binding.pCard;
                Checks.checkNotNullExpressionValue("cvP", (Object)cvP);
                if (this.fragment.binding == null) {
                    Checks.throwUninitializedProperty("binding");
                    throw null;
                }
                final TextView tvP = this.fragment.binding.pText;
                Checks.checkNotNullExpressionValue("tvP", (Object)tvP);
                this.fragment.onCardSelected(cvP, tvP);
                return;
            }
            default: {
                Checks.checkNotNullParameter("this$0", (Object)this.fragment);
                if (this.fragment.binding == null) {
                    Checks.throwUninitializedProperty("binding");
                    throw null;
                }
                final CardView cvD = this.fragment.binding.dayCard;
                Checks.checkNotNullExpressionValue("cvD", (Object)cvD);
                if (this.fragment.binding == null) {
                    Checks.throwUninitializedProperty("binding");
                    throw null;
                }
                final TextView tvD = this.fragment.binding.dayText;
                Checks.checkNotNullExpressionValue("tvD", (Object)tvD);
                this.fragment.onCardSelected(cvD, tvD);
                return;
            }
        }
    }
}
