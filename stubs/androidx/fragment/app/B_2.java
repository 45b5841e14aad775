package androidx.fragment.app;

/** Stand-in for a back-press callback (androidx's OnBackPressedCallback): a is whether it is enabled. */
public abstract class B_2 {
    public boolean a;

    public B_2(boolean enabled) {
        a = enabled;
    }

    /** Handles the back press the dispatcher hands to this callback. */
    public abstract void onBackPressed();
}
