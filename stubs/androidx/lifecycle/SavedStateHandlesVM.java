package androidx.lifecycle;

/** Stand-in for androidx.lifecycle's SavedStateHandlesVM; q_2 uses no members. */
public class SavedStateHandlesVM {
}
