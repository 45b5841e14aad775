package androidx.activity;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * Stand-in for androidx.activity's OnBackPressedDispatcher, whose callback list and in-progress
 * callback q_2 reads and the real one keeps private.
 */
public class OnBackPressedDispatcher {
    public final ArrayList<OnBackPressedCallback> onBackPressedCallbacks = new ArrayList<>();
    public OnBackPressedCallback inProgressCallback;
    private final Runnable fallbackOnBackPressed;

    public OnBackPressedDispatcher(Runnable fallbackOnBackPressed) {
        this.fallbackOnBackPressed = fallbackOnBackPressed;
    }

    /** A back press: the callback in progress, else the last enabled one, else the fallback. */
    public void onBackPressed() {
        OnBackPressedCallback handler = inProgressCallback;
        inProgressCallback = null;
        ListIterator<OnBackPressedCallback> it = onBackPressedCallbacks.listIterator(onBackPressedCallbacks.size());
        while (handler == null && it.hasPrevious()) {
            OnBackPressedCallback callback = it.previous();
            if (callback.isEnabled()) handler = callback;
        }
        if (handler != null) handler.handleOnBackPressed();
        else fallbackOnBackPressed.run();
    }
}
