package V;

/** Stand-in for androidx.lifecycle.viewmodel's ViewModelInitializer: makes its class with no arguments. */
public final class f_2 {
    final Class<?> c;

    public f_2(Class<?> c) {
        this.c = c;
    }

    Object create() {
        try {
            return c.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
