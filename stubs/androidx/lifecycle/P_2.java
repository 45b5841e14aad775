package androidx.lifecycle;

import java.util.Map;

/** Stand-in for androidx.lifecycle's ViewModelStoreOwner: d() returns its store, key to view model. */
public interface P_2 {
    Map<String, Object> d();
}
