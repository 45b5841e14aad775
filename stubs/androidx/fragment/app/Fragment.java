// Stand-in for androidx.fragment's Fragment: the platform's Fragment, with requireContext(). The
// registry serves the real AAR, but what it needs brings androidx.core's resources, which Debian's
// aapt can't compile (its framework-res has no android:lStar).
package androidx.fragment.app;

import android.content.Context;

public abstract class Fragment extends android.app.Fragment {
    /** The fragment's context; IllegalStateException when it is not attached. */
    public final Context requireContext() {
        final Context context = this.getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }
}
