/*
 * Base helper whose hooks return their input unchanged or do nothing. Alongside them is a static
 * delete routine. That routine reads the cursor and turns the before and after counts into a char
 * range. It then widens the range to cover every EmojiSpan it touches and deletes the result in
 * one batch edit.
 */
package helper;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.method.KeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.emoji2.text.EmojiSpan;

/**
 * Base of the emoji helpers. Every hook passes its input through unchanged; the subclasses
 * override the ones they need.
 */
public class EmojiCompatHelper {
    /**
     * Static, so one instance is shared; the tests clear it to null after each run.
     */
    public static EmojiCompatHelper defaultInstance;

    /** Which of the merged helper classes this instance stands for. */
    public final int id;
    public final Object owner;

    public EmojiCompatHelper(final int id) {
        this(id, null);
    }

    public EmojiCompatHelper(final int id, final Object owner) {
        this.id = id;
        this.owner = owner;
    }

    public InputFilter[] processFilters(final InputFilter[] filters) {
        return filters;
    }

    public void onLayoutChanged(final boolean layoutChanged) {
    }

    public void setEnabled(final boolean enabled) {
    }

    public KeyListener wrapKeyListener(final KeyListener keyListener) {
        return keyListener;
    }

    public InputConnection wrapInputConnection(final InputConnection inputConnection, final EditorInfo editorInfo) {
        return inputConnection;
    }

    /**
     * Deletes before/after the cursor, widened to whole emoji, when that range holds an emoji.
     * Returns false (nothing deleted) with a selection, no cursor, negative lengths or no emoji,
     * so that the caller runs the plain delete.
     */
    public static boolean handleDeleteSurroundingText(final InputConnection inputConnection, final Editable editable, final int before, final int after, final boolean inCodePoints) {
        final int cursor = Selection.getSelectionStart(editable);
        if (cursor < 0 || cursor != Selection.getSelectionEnd(editable) || before < 0 || after < 0) {
            return false;
        }
        int start;
        int end;
        // Either count stops at the ends of the text.
        if (inCodePoints) {
            // The code points before the cursor cap the count. For example, with two surrogate
            // pairs before the cursor there are only 2 code points, so before 5 moves back 2 code
            // points, which is 4 chars, to index 0.
            start = Character.offsetByCodePoints(editable, cursor, -Math.min(before, Character.codePointCount(editable, 0, cursor)));
            end = Character.offsetByCodePoints(editable, cursor, Math.min(after, Character.codePointCount(editable, cursor, editable.length())));
        }
        else {
            // Char counts are clamped to 0 and to the length; for example, cursor 3 with before 5
            // gives start 0.
            start = Math.max(0, cursor - before);
            end = Math.min(editable.length(), cursor + after);
        }
        // An empty range would match the spans that merely touch the cursor.
        final EmojiSpan[] spans = editable.getSpans(start, end, EmojiSpan.class);
        if (start == end || spans.length == 0) {
            return false;
        }
        // Widening to each span's ends means a range that reaches only part of an emoji still
        // deletes all of it; for example, a range of 3 to 4 inside a span of 2 to 6 becomes 2 to
        // 6.
        for (final EmojiSpan span : spans) {
            start = Math.min(start, editable.getSpanStart(span));
            end = Math.max(end, editable.getSpanEnd(span));
        }
        // The batch edit makes the input connection treat the delete as a single change.
        inputConnection.beginBatchEdit();
        editable.delete(start, end);
        inputConnection.endBatchEdit();
        return true;
    }
}
