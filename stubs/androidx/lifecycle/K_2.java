package androidx.lifecycle;

/** Stand-in for androidx.lifecycle's saved-state view model (SavedStateHandlesVM); q_2 uses no members. */
public class K_2 {
}
