/*
 * Checks that FlatTable finds its vtable from a hand-built buffer, and that fields past the
 * vtable, or read with no buffer, come back as 0.
 */
package R;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;

import org.junit.After;
import org.junit.Test;

import helper.EmojiCompatHelper;

public class FlatTableTest {
    @After
    public void reset() {
        // defaultInstance is static, so it is cleared to keep each test from seeing another's
        // instance.
        EmojiCompatHelper.defaultInstance = null;
    }

    @Test
    public void initFindsVtableAndFieldsPastItReadZero() {
        // Vtable at 0 (length 6, table length 8, field at 4 holding 4), filler 99 at 6 just past
        // it, and the table at 8 holding its distance back to the vtable.
        final ByteBuffer buffer = ByteBuffer.allocate(12);
        buffer.putShort(0, (short)6).putShort(2, (short)8).putShort(4, (short)4).putShort(6, (short)99).putInt(8, 8);
        final FlatTable table = new FlatTable() {};
        table.init(8, buffer);
        // The table at 8 holds 8, so its vtable starts at 8 − 8 = 0.
        assertEquals(0, table.vtableStart);
        assertEquals(4, table.getShortField(4));
        // Offset 6 is not below the vtable length of 6, so the 99 stored there is never read.
        assertEquals(0, table.getShortField(6));
        table.init(8, null);
        assertEquals(0, table.getShortField(4));
    }
}
