package androidx.activity;

/** Stand-in for androidx.activity's OnBackPressedCallback, which OnBackPressedDispatcher calls. */
public abstract class OnBackPressedCallback {
    /**
     * Fixed at construction: this stub lacks androidx's setEnabled.
     */
    private boolean enabled;

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /** Handles the back press the dispatcher hands to this callback. */
    public abstract void handleOnBackPressed();
}
