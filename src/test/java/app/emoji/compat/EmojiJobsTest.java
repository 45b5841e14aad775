/*
 * Robolectric tests of the emoji helpers running against EmojiCompat. They cover marking text as
 * it is set or typed, switching marking off and on, wrapping key listeners and input connections
 * only once, and deleting whole emoji by key or through the input connection. Loading ends when
 * the main looper idles, so tests either call load() or idle the looper themselves. reset() clears
 * the static state that would otherwise carry over from one test to the next.
 */
package app.emoji.compat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spanned;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import androidx.emoji2.text.EmojiSpan;
import androidx.emoji2.text.EmojiCompat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import helper.EmojiCompatHelper;

@RunWith(RobolectricTestRunner.class)
public class EmojiJobsTest {
    private static final String THUMB = "\ud83d\udc4d\ud83c\udffd", FLAG = "\ud83c\uddf2\ud83c\uddfb";
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        EmojiCompat.sInstance = null;
        EmojiEditableFactory.instance = null;
    }

    /**
     * init starts the load, and idling the main looper runs the queued work, so loading has ended
     * by the time this returns.
     */
    private static void load() {
        EmojiCompat.init();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lists each EmojiSpan as [start,end] in the order getSpans returns them, or gives an empty
     * string when there are none; for example, one span over 0 to 2 gives [0,2].
     */
    private static String spans(final CharSequence text) {
        final Spanned s = (Spanned)text;
        String out = "";
        for (final EmojiSpan span : s.getSpans(0, s.length(), EmojiSpan.class)) {
            out += "[" + s.getSpanStart(span) + "," + s.getSpanEnd(span) + "]";
        }
        return out;
    }

    private EmojiEditTextHelper helper(final String text) {
        final EmojiEditTextHelper helper = new EmojiEditTextHelper(new EditText(this.context));
        helper.editText.setText(text);
        // The cursor goes to the end, where the delete keys and the connection deletes act.
        helper.editText.setSelection(text.length());
        return helper;
    }

    private static void key(final EditText editText, final int code) {
        // A fresh EmojiKeyListener around the view's own listener handles each press.
        new EmojiKeyListener(editText.getKeyListener()).onKeyDown(editText, editText.getText(), code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    @Test
    public void job8_filterAndWrapperFollowEnabledOnceConfigured() {
        final TextView textView = new TextView(this.context);
        final EmojiViewHelper helper = new EmojiViewHelper(textView);
        final InputFilter[] none = new InputFilter[0];
        // Before EmojiCompat is configured the helper changes nothing: filters come back as given,
        // and neither enabling nor a layout change sets a transformation method.
        assertSame(none, helper.processFilters(none));
        helper.setEnabled(true);
        helper.onLayoutChanged(true);
        assertNull(textView.getTransformationMethod());
        assertThrows(IllegalStateException.class, EmojiCompat::get);

        // Text set while loading is marked when loading ends.
        EmojiCompat.init();
        helper.setEnabled(true);
        // Enabling twice still leaves a single filter, so repeated calls do not stack.
        helper.setEnabled(true);
        assertEquals(1, textView.getFilters().length);
        final EmojiTransformationMethod method = (EmojiTransformationMethod)textView.getTransformationMethod();
        assertNull(method.delegate);
        // The 1 and the space take indexes 0 and 1, so the mark is expected from 2 to 4.
        textView.setText("1 \u2764\ufe0f");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[2,4]", spans(textView.getText()));
        assertEquals("[0,2]", spans(method.getTransformation("\ud83d\ude00", textView)));
        // Disabling removes both the filter and the transformation method.
        helper.setEnabled(false);
        assertEquals(0, textView.getFilters().length);
        assertNull(textView.getTransformationMethod());
    }

    @Test
    public void job9_typedEmojiMarkedWholeWrappersNeverNest() {
        load();
        final EmojiEditTextHelper helper = helper("a\ud83d\udc4d");
        final EditText editText = helper.editText;
        // The appended chars join the emoji before them, giving one mark from 1 to 5 rather than
        // separate marks.
        editText.append("\ud83c\udffd");
        assertEquals("[1,5]", spans(editText.getText()));
        final EmojiEditableFactory factory = EmojiEditableFactory.instance;
        assertNotNull(EmojiEditableFactory.watcherClass);
        // A second helper reuses the factory that the first one built.
        helper("");
        assertSame(factory, EmojiEditableFactory.instance);

        final KeyListener keys = helper.wrapKeyListener(editText.getKeyListener());
        assertTrue(keys instanceof EmojiKeyListener);
        // Wrapping an already wrapped listener or connection returns it unchanged.
        assertSame(keys, helper.wrapKeyListener(keys));
        final EditorInfo info = new EditorInfo();
        final InputConnection connection = helper.wrapInputConnection(editText.onCreateInputConnection(info), info);
        assertSame(connection, helper.wrapInputConnection(connection, info));
    }

    @Test
    public void job9_reEnablingRemovesPendingCallbackAndRemarks() {
        EmojiCompat.init();
        final EmojiEditTextHelper helper = helper("\ud83d\ude00");
        // Without idling, loading is still under way, so setting the text registered the watcher's
        // callback.
        assertTrue(EmojiCompat.sInstance.mInitCallbacks.contains(helper.watcher.initCallback));
        helper.setEnabled(false);
        // Disabling removes the pending callback, so ending the load below marks nothing.
        assertTrue(EmojiCompat.sInstance.mInitCallbacks.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", spans(helper.editText.getText()));
        helper.setEnabled(true);
        // Enabling again marks at once, since loading has ended by now.
        assertEquals("[0,2]", spans(helper.editText.getText()));
    }

    @Test
    public void job10_deleteKeysRemoveWholeEmoji() {
        load();
        final EditText editText = helper(FLAG + "b" + THUMB).editText;
        // With the cursor at the end, one delete removes THUMB whole, and the next removes b.
        key(editText, KeyEvent.KEYCODE_DEL);
        assertEquals(FLAG + "b", editText.getText().toString());
        key(editText, KeyEvent.KEYCODE_DEL);
        assertEquals(FLAG, editText.getText().toString());
        editText.setSelection(0);
        // Forward delete at the start removes FLAG whole, which empties the text.
        key(editText, KeyEvent.KEYCODE_FORWARD_DEL);
        assertEquals("", editText.getText().toString());
    }

    @Test
    public void job11_connectionDeletesWholeEmojiFillsExtras() {
        load();
        // U+1D400 is two chars but no emoji, so only code points reach the thumb behind it.
        final EmojiEditTextHelper helper = helper("a" + THUMB + "\ud835\udc00" + FLAG);
        final EditorInfo info = new EditorInfo();
        final InputConnection connection = helper.wrapInputConnection(helper.editText.onCreateInputConnection(info), info);
        // Wrapping the connection writes the metadata version into the editor's extras.
        assertEquals(1, info.extras.getInt("android.support.text.emoji.emojiCompat_metadataVersion"));
        // One char back lands inside FLAG, so the whole of FLAG is deleted.
        assertTrue(connection.deleteSurroundingText(1, 0));
        assertEquals("a" + THUMB + "\ud835\udc00", helper.editText.getText().toString());
        // The range reaches into THUMB's span and widens to THUMB's start, so only a remains.
        assertTrue(connection.deleteSurroundingTextInCodePoints(2, 0));
        assertEquals("a", helper.editText.getText().toString());
    }

    @Test
    public void handleDeleteLeavesSelectionsAndPlainTextToPlainDelete() {
        load();
        final EditText editText = helper("ab\ud83d\ude00").editText;
        final Editable text = editText.getText();
        final InputConnection connection = editText.onCreateInputConnection(new EditorInfo());
        editText.setSelection(2, 4);
        // A selection from 2 to 4 is left to the plain delete.
        assertFalse(EmojiCompatHelper.handleDeleteSurroundingText(connection, text, 1, 0, false));
        editText.setSelection(2);
        // The one code point before cursor 2 is b, which has no EmojiSpan, so nothing is deleted.
        assertFalse(EmojiCompatHelper.handleDeleteSurroundingText(connection, text, 1, 0, true));
        // Zero counts give an empty range, which is refused.
        assertFalse(EmojiCompatHelper.handleDeleteSurroundingText(connection, text, 0, 0, false));
        assertEquals("ab\ud83d\ude00", text.toString());
    }
}
