/*
 * Thin wrappers that hand each null check to Kotlin's Intrinsics, reordering the arguments to its
 * value-then-name order.
 */
package util;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null checks that the fragments and listeners run, handed on to Kotlin's Intrinsics. They
 * throw, naming the parameter, expression or property.
 */
public final class Checks {
    public static void checkNotNullParameter(final String name, final Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(final String expression, final Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Intrinsics throws UninitializedPropertyAccessException here, so this method does not return
     * normally.
     */
    public static void throwUninitializedProperty(final String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
