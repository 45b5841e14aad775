// Stand-in for androidx.core's Preconditions.checkNotNull, which no reachable registry serves.
package okio;

public final class y_2 {
    /** Throws NullPointerException with the message when the object is null, else returns it. */
    public static Object d(final Object object, final String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
