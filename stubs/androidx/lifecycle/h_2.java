package androidx.lifecycle;

/** Stand-in for androidx.lifecycle's HasDefaultViewModelProviderFactory: an owner's own creation extras. */
public interface h_2 {
    V.a_2 a();
}
