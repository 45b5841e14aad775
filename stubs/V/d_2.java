package V;

/** Stand-in for androidx.lifecycle.viewmodel's InitializerViewModelFactory. */
public class d_2 {
    private final f_2[] initializers;

    public d_2(f_2... initializers) {
        this.initializers = initializers;
    }

    /** Makes an instance of c with its initializer; the extras are not needed by these initializers. */
    public Object create(Class<?> c, a_2 extras) {
        for (f_2 initializer : initializers) {
            if (initializer.c == c) return initializer.create();
        }
        throw new IllegalArgumentException("No initializer for " + c.getName());
    }
}
