package util;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null checks and view lookup that the fragments and listeners run. The checks throw, naming
 * the parameter, expression or property.
 */
public final class Checks {
    public static void checkNotNullParameter(final String name, final Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(final String expression, final Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void throwUninitializedProperty(final String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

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
