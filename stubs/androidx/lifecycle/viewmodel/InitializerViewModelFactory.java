package androidx.lifecycle.viewmodel;

/** Stand-in for androidx.lifecycle.viewmodel's InitializerViewModelFactory. */
public class InitializerViewModelFactory {
    private final ViewModelInitializer[] initializers;

    public InitializerViewModelFactory(ViewModelInitializer... initializers) {
        this.initializers = initializers;
    }

    /** Makes an instance of c with its initializer; the extras are not needed by these initializers. */
    public Object create(Class<?> c, CreationExtras extras) {
        for (ViewModelInitializer initializer : initializers) {
            // Ignores extras. androidx passes them to the initializer.
            if (initializer.clazz == c) return initializer.create();
        }
        throw new IllegalArgumentException("No initializer for " + c.getName());
    }
}
