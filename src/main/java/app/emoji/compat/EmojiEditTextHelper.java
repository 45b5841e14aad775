/*
 * Attaches emoji handling to an EditText. The constructor registers a text watcher and installs
 * one process-wide EmojiEditableFactory, and the overrides wrap the view's key listener and input
 * connection in emoji-aware versions only once. setEnabled toggles the watcher and, when turning
 * it on, reapplies emoji spans for the current load state.
 */
package app.emoji.compat;

import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.core.util.Preconditions;
import androidx.emoji2.text.EmojiCompat;

import helper.EmojiCompatHelper;

public final class EmojiEditTextHelper extends EmojiCompatHelper {
    public final EmojiTextWatcher watcher;
    public final EditText editText;

    public EmojiEditTextHelper(final EditText editText) {
        super(13, null);
        this.editText = editText;
        this.watcher = new EmojiTextWatcher(editText);
        editText.addTextChangedListener(this.watcher);
        // Double-checked creation under EmojiEditableFactory.lock lets concurrent helpers build
        // only one factory; the inner null check stops a thread that waited on the lock from
        // replacing a factory made meanwhile.
        if (EmojiEditableFactory.instance == null) {
            synchronized (EmojiEditableFactory.lock) {
                if (EmojiEditableFactory.instance == null) {
                    final EmojiEditableFactory instance = new EmojiEditableFactory();
                    try {
                        // If this class cannot be loaded the failure is swallowed and the factory
                        // is still published, with watcherClass left unset.
                        EmojiEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EmojiEditableFactory.class.getClassLoader());
                    }
                    catch (Throwable t) {}
                    EmojiEditableFactory.instance = instance;
                }
            }
        }
        editText.setEditableFactory(EmojiEditableFactory.instance);
    }

    @Override
    public final KeyListener wrapKeyListener(final KeyListener keyListener) {
        // Already-wrapped listeners and null pass through unchanged, and NumberKeyListener
        // instances are left unwrapped; only other listeners get an EmojiKeyListener.
        final boolean wrapped = keyListener instanceof EmojiKeyListener;
        Object result = keyListener;
        if (!wrapped) {
            if (keyListener == null) {
                result = null;
            }
            else if (keyListener instanceof NumberKeyListener) {
                result = keyListener;
            }
            else {
                result = new EmojiKeyListener(keyListener);
            }
        }
        return (KeyListener)result;
    }

    @Override
    public final InputConnection wrapInputConnection(final InputConnection inputConnection, final EditorInfo editorInfo) {
        Object result;
        // An existing EmojiInputConnection is returned as is, so repeated calls do not stack
        // wrappers.
        if (inputConnection instanceof EmojiInputConnection) {
            result = inputConnection;
        }
        else {
            result = new EmojiInputConnection(this.editText, inputConnection, editorInfo);
        }
        return (InputConnection)result;
    }

    @Override
    public final void setEnabled(final boolean enabled) {
        final EmojiTextWatcher watcher = this.watcher;
        // Only a real change does any work. Any pending init callback is removed from EmojiCompat
        // under its write lock before the flag flips. The lock is released in finally even if the
        // removal throws.
        if (watcher.enabled != enabled) {
            if (watcher.initCallback != null) {
                final EmojiCompat emojiCompat = EmojiCompat.get();
                final EmojiInitCallback callback = watcher.initCallback;
                Preconditions.checkNotNull(callback, "initCallback cannot be null");
                emojiCompat.mInitLock.writeLock().lock();
                try {
                    emojiCompat.mInitCallbacks.remove(callback);
                }
                finally {
                    emojiCompat.mInitLock.writeLock().unlock();
                }
            }
            watcher.enabled = enabled;
            if (enabled) {
                EmojiTextWatcher.applyEmojiSpan(watcher.textView, EmojiCompat.get().getLoadState());
            }
        }
    }
}
