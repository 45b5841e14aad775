package androidx.activity.result;

import java.util.Map;

/** Stand-in for androidx.lifecycle's ViewModelProvider over a store, a factory and creation extras. */
public class c_2 {
    private final Map<String, Object> store;
    private final V.d_2 factory;
    private final V.a_2 extras;

    public c_2(Map<String, Object> store, V.d_2 factory, V.a_2 extras) {
        this.store = store;
        this.factory = factory;
        this.extras = extras;
    }

    /** The store's model under key when it is a c, else a new one from the factory, kept under key. */
    public Object h(Class<?> c, String key) {
        Object model = store.get(key);
        if (!c.isInstance(model)) {
            model = factory.create(c, extras);
            store.put(key, model);
        }
        return model;
    }
}
