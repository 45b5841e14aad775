// Stand-in for androidx.cardview's CardView, which no reachable registry serves: a FrameLayout that
// layouts inflate, whose card colour is its background.
package androidx.cardview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public CardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCardBackgroundColor(final int color) {
        this.setBackgroundColor(color);
    }
}
