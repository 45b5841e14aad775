package androidx.lifecycle.viewmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.lifecycle.viewmodel's InitializerViewModelFactoryBuilder, whose
 * initializer list q_2 fills and the real one keeps private.
 */
public class InitializerViewModelFactoryBuilder {
    /**
     * No addInitializer or build here.
     */
    public final List<ViewModelInitializer> initializers = new ArrayList<>();
}
