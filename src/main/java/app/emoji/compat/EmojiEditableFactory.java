/*
 * Shared state for one editable factory: the instance itself, the lock its creation runs under,
 * and the watcher class it found. The instance is volatile, so a value written under the lock is
 * seen by threads that read it without the lock.
 */
package app.emoji.compat;

import android.text.Editable;

/**
 * The editable factory that every EmojiEditTextHelper installs, built once under lock. Its
 * editables are the platform's; watcherClass records the layout's change-watcher class, when found.
 */
public final class EmojiEditableFactory extends Editable.Factory {
    public static final Object lock = new Object();
    public static volatile EmojiEditableFactory instance;
    public static Class<?> watcherClass;
}
