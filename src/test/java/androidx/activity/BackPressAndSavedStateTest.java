package androidx.activity;

import static org.junit.Assert.*;

import androidx.fragment.app.B_2;
import androidx.lifecycle.P_2;
import androidx.lifecycle.h_2;
import java.util.HashMap;
import java.util.Map;
import kotlin.Unit;
import org.junit.Test;

public class BackPressAndSavedStateTest {
    static final String KEY = "androidx.lifecycle.internal.SavedStateHandlesVM";
    final StringBuilder log = new StringBuilder();
    final x_2 dispatcher = new x_2(() -> log.append("fallback "));

    B_2 register(String name, boolean enabled) {
        B_2 callback = new B_2(enabled) {
            @Override public void onBackPressed() { log.append(name).append(' '); }
        };
        dispatcher.b.add(callback);
        return callback;
    }

    @Test public void backPressGoesToLastEnabledCallbackOrTheOneInProgress() {
        B_2 first = register("first", true);
        register("second", true);
        register("third", false);
        assertSame(Unit.INSTANCE, new q_2(0, dispatcher).invoke());
        dispatcher.c = first;
        assertSame(Unit.INSTANCE, new q_2(2, dispatcher).invoke());
        assertNull(dispatcher.c);
        assertEquals("second first ", log.toString());
    }

    @Test public void backPressWithNoEnabledCallbackRunsFallback() {
        register("off", false);
        new q_2(0, dispatcher).invoke();
        assertEquals("fallback ", log.toString());
    }

    @Test public void tag1CancelsGestureInProgressWithoutHandlingIt() {
        dispatcher.c = register("on", true);
        register("off", false);
        assertSame(Unit.INSTANCE, new q_2(1, dispatcher).invoke());
        assertNull(dispatcher.c);
        assertEquals("", log.toString());
    }

    @Test public void savedStateModelIsMadeOnceUnderFixedKey() {
        Map<String, Object> store = new HashMap<>();
        store.put(KEY, "not a model");
        Object model = new q_2(3, (P_2) () -> store).invoke();
        assertSame(model, store.get(KEY));
        assertSame(model, new q_2(7, (P_2) () -> store).invoke());
    }

    static class OwnExtrasOwner implements P_2, h_2 {
        final Map<String, Object> store = new HashMap<>();
        int asked;
        @Override public Map<String, Object> d() { return store; }
        @Override public V.a_2 a() { asked++; return new V.a_2(); }
    }

    @Test public void ownerWithOwnExtrasUsesThem() {
        OwnExtrasOwner owner = new OwnExtrasOwner();
        Object model = new q_2(3, owner).invoke();
        assertSame(model, owner.store.get(KEY));
        assertSame(model, new q_2(3, owner).invoke());
        assertEquals(2, owner.asked);
    }
}
