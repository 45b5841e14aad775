package util;

import android.view.View;
import android.view.ViewGroup;

/** The view lookup that the fragments' bindings run. */
public final class Checks {
    /**
     * Finds the view with this id among root's descendants; root itself is not matched. Null when
     * root holds no children or none has the id.
     */
    public static View findChildViewById(final View root, final int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        final ViewGroup group = (ViewGroup)root;
        for (int i = 0; i < group.getChildCount(); ++i) {
            final View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
