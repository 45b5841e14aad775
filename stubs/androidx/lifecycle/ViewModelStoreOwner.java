package androidx.lifecycle;

import java.util.Map;

/** Stand-in for androidx.lifecycle's ViewModelStoreOwner: its store maps keys to view models. */
public interface ViewModelStoreOwner {
    /**
     * A plain Map, not androidx's ViewModelStore.
     */
    Map<String, Object> getViewModelStore();
}
