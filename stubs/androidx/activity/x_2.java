package androidx.activity;

import androidx.fragment.app.B_2;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.ListIterator;

/**
 * Stand-in for androidx.activity's OnBackPressedDispatcher, which no reachable registry serves:
 * b holds the registered callbacks in order, c is the callback of the back gesture in progress.
 */
public class x_2 {
    public final Callbacks b = new Callbacks();
    public B_2 c;
    private final Runnable fallback;

    public x_2(Runnable fallback) {
        this.fallback = fallback;
    }

    /** A back press: the callback in progress, else the last enabled one, else the fallback. */
    public void b() {
        B_2 handler = c;
        c = null;
        for (ListIterator<B_2> it = b.listIterator(b.c); handler == null && it.hasPrevious(); ) {
            B_2 callback = it.previous();
            if (callback.a) handler = callback;
        }
        if (handler != null) handler.onBackPressed();
        else fallback.run();
    }

    /** The callback list; c always equals its size. */
    public static final class Callbacks extends AbstractList<B_2> {
        private final ArrayList<B_2> items = new ArrayList<>();
        public int c;

        @Override public B_2 get(int i) { return items.get(i); }
        @Override public int size() { return items.size(); }
        @Override public void add(int i, B_2 callback) { items.add(i, callback); c++; modCount++; }
        @Override public B_2 remove(int i) { B_2 callback = items.remove(i); c--; modCount++; return callback; }
    }
}
