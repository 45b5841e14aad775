package androidx.lifecycle.viewmodel;

/** Stand-in for androidx.lifecycle.viewmodel's ViewModelInitializer: makes its class with no arguments. */
public final class ViewModelInitializer {
    final Class<?> clazz;

    public ViewModelInitializer(Class<?> clazz) {
        this.clazz = clazz;
    }

    /**
     * androidx calls a supplied initializer function instead.
     */
    Object create() {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
