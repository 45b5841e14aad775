// Stand-in for androidx.core's ContextCompat, which no reachable registry serves: the colour of a
// colour resource, handed on to the platform's Context.getColor.
package A;

import android.content.Context;

public final class f_2 {
    public static int a(final Context context, final int id) {
        return context.getColor(id);
    }
}
