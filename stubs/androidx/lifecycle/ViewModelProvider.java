package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.InitializerViewModelFactory;
import java.util.Map;

/** Stand-in for androidx.lifecycle's ViewModelProvider over a store, a factory and creation extras. */
public class ViewModelProvider {
    private final Map<String, Object> store;
    private final InitializerViewModelFactory factory;
    private final CreationExtras extras;

    public ViewModelProvider(Map<String, Object> store, InitializerViewModelFactory factory, CreationExtras extras) {
        this.store = store;
        this.factory = factory;
        this.extras = extras;
    }

    /** The store's model under key when it is a modelClass, else a new one from the factory, kept under key. */
    public Object get(String key, Class<?> modelClass) {
        Object model = store.get(key);
        if (!modelClass.isInstance(model)) {
            model = factory.create(modelClass, extras);
            // Replaces an old entry without clearing it. androidx's ViewModelStore clears the
            // model it replaces.
            store.put(key, model);
        }
        return model;
    }
}
