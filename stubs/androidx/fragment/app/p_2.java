// Stand-in for androidx.fragment's Fragment, which no reachable registry serves: a platform
// Fragment whose view comes from s() and is set up by z().
package androidx.fragment.app;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class p_2 extends Fragment {
    /** The fragment's view. */
    public abstract View s(LayoutInflater layoutInflater, ViewGroup viewGroup);

    /** Sets up the view that s() made. */
    public abstract void z(View view);

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return this.s(inflater, container);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        this.z(view);
    }

    /** The fragment's context. */
    public final Context D() {
        return this.getContext();
    }

    /** Starts an activity; ActivityNotFoundException when nothing takes the intent. */
    public final void I(final Intent intent) {
        this.startActivity(intent);
    }
}
