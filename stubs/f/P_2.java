package f;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for androidx.lifecycle.viewmodel's InitializerViewModelFactoryBuilder: b lists initializers. */
public class P_2 {
    public final List<V.f_2> b;

    /** The int is taken as the list's initial capacity. */
    public P_2(int capacity) {
        b = new ArrayList<>(capacity);
    }
}
