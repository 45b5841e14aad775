/*
 * Checks q_2 across its tags: 0 and 2 are expected to deliver a back press, 1 to cancel one in
 * progress, and 3 and 7 to fetch the saved-state model. Callbacks go straight into the
 * dispatcher's list, and both they and the fallback append their names to log, so the log records
 * which ran and in what order.
 */
package androidx.activity;

import static org.junit.Assert.*;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import java.util.HashMap;
import java.util.Map;
import kotlin.Unit;
import org.junit.Test;

public class BackPressAndSavedStateTest {
    static final String KEY = "androidx.lifecycle.internal.SavedStateHandlesVM";
    final StringBuilder log = new StringBuilder();
    /**
     * The fallback also writes to the log, so a press that no callback took still shows up.
     */
    final OnBackPressedDispatcher dispatcher = new OnBackPressedDispatcher(() -> log.append("fallback "));

    OnBackPressedCallback register(String name, boolean enabled) {
        OnBackPressedCallback callback = new OnBackPressedCallback(enabled) {
            @Override public void handleOnBackPressed() { log.append(name).append(' '); }
        };
        dispatcher.onBackPressedCallbacks.add(callback);
        return callback;
    }

    @Test public void backPressGoesToLastEnabledCallbackOrTheOneInProgress() {
        OnBackPressedCallback first = register("first", true);
        register("second", true);
        register("third", false);
        // Tag 0 goes to the last enabled callback: third is disabled, so second runs rather than
        // first.
        assertSame(Unit.INSTANCE, new q_2(0, dispatcher).invoke());
        dispatcher.inProgressCallback = first;
        // With first in progress, tag 2 goes to first even though second is later and enabled, and
        // the in-progress slot is then cleared.
        assertSame(Unit.INSTANCE, new q_2(2, dispatcher).invoke());
        assertNull(dispatcher.inProgressCallback);
        assertEquals("second first ", log.toString());
    }

    @Test public void backPressWithNoEnabledCallbackRunsFallback() {
        register("off", false);
        new q_2(0, dispatcher).invoke();
        assertEquals("fallback ", log.toString());
    }

    @Test public void tag1CancelsGestureInProgressWithoutHandlingIt() {
        dispatcher.inProgressCallback = register("on", true);
        register("off", false);
        // Tag 1 clears the in-progress callback without running its handler, so the log stays
        // empty.
        assertSame(Unit.INSTANCE, new q_2(1, dispatcher).invoke());
        assertNull(dispatcher.inProgressCallback);
        assertEquals("", log.toString());
    }

    @Test public void savedStateModelIsMadeOnceUnderFixedKey() {
        Map<String, Object> store = new HashMap<>();
        // A value that is not a model sits under the key beforehand, and the call is expected to
        // replace it.
        store.put(KEY, "not a model");
        Object model = new q_2(3, (ViewModelStoreOwner) () -> store).invoke();
        assertSame(model, store.get(KEY));
        // Tag 7 on the same store returns the model that tag 3 stored, not a new one.
        assertSame(model, new q_2(7, (ViewModelStoreOwner) () -> store).invoke());
    }

    static class OwnExtrasOwner implements ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
        final Map<String, Object> store = new HashMap<>();
        int asked;
        @Override public Map<String, Object> getViewModelStore() { return store; }
        @Override public CreationExtras getDefaultViewModelCreationExtras() { asked++; return new CreationExtras(); }
    }

    @Test public void ownerWithOwnExtrasUsesThem() {
        OwnExtrasOwner owner = new OwnExtrasOwner();
        Object model = new q_2(3, owner).invoke();
        assertSame(model, owner.store.get(KEY));
        assertSame(model, new q_2(3, owner).invoke());
        // Each call asked the owner for its own extras once, even though the second call found the
        // model already stored.
        assertEquals(2, owner.asked);
    }
}
