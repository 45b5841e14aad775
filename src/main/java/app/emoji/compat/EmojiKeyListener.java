/*
 * Decorates a KeyListener so the Delete and Forward Delete keys first try EmojiProcessor.delete on
 * the editable. Every other call, and every key that call does not handle, goes straight to the
 * wrapped delegate.
 */
package app.emoji.compat;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

import androidx.emoji2.text.EmojiProcessor;

import helper.EmojiCompatHelper;

public final class EmojiKeyListener implements KeyListener {
    public final EmojiCompatHelper helper;
    /**
     * Receives every call the emoji path does not consume; EmojiEditTextHelper builds this class
     * only around non-null listeners.
     */
    public final KeyListener delegate;

    public EmojiKeyListener(final KeyListener delegate) {
        this.helper = new EmojiCompatHelper(15, null);
        this.delegate = delegate;
    }

    @Override
    public final void clearMetaKeyState(final View view, final Editable editable, final int state) {
        this.delegate.clearMetaKeyState(view, editable, state);
    }

    @Override
    public final int getInputType() {
        return this.delegate.getInputType();
    }

    @Override
    public final boolean onKeyDown(final View view, final Editable editable, final int keyCode, final KeyEvent keyEvent) {
        boolean handled;
        // DEL deletes backward and FORWARD_DEL deletes forward, as chosen by the third argument;
        // other key codes skip emoji handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DEL: {
                handled = EmojiProcessor.delete(editable, keyEvent, false);
                break;
            }
            case KeyEvent.KEYCODE_FORWARD_DEL: {
                handled = EmojiProcessor.delete(editable, keyEvent, true);
                break;
            }
            default: {
                handled = false;
                break;
            }
        }
        // When emoji deletion consumed the key, meta state is adjusted as after a normal key
        // press. The method then returns true without calling the delegate, so the key is not
        // applied twice.
        if (handled) {
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
            return true;
        }
        return this.delegate.onKeyDown(view, editable, keyCode, keyEvent);
    }

    @Override
    public final boolean onKeyOther(final View view, final Editable editable, final KeyEvent keyEvent) {
        return this.delegate.onKeyOther(view, editable, keyEvent);
    }

    @Override
    public final boolean onKeyUp(final View view, final Editable editable, final int keyCode, final KeyEvent keyEvent) {
        return this.delegate.onKeyUp(view, editable, keyCode, keyEvent);
    }
}
