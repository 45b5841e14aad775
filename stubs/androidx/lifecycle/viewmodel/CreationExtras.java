package androidx.lifecycle.viewmodel;

/** Stand-in for androidx.lifecycle.viewmodel's CreationExtras; Empty is the shared empty one. */
public class CreationExtras {
    /**
     * No keys or get here, unlike androidx.
     */
    public static final CreationExtras Empty = new CreationExtras();
}
