/*
 * Reads a table laid out with a vtable from a ByteBuffer. init finds the vtable by subtracting the
 * int stored at the table position, and getShortField reads 16-bit entries from that vtable.
 */
package R;

import java.nio.ByteBuffer;

import helper.EmojiCompatHelper;

public abstract class FlatTable {
    public Object buffer;
    public int vtableLength;
    public int vtableStart;
    public int position;

    public FlatTable() {
        // The shared helper instance is created lazily by the first table.
        if (EmojiCompatHelper.defaultInstance == null) {
            EmojiCompatHelper.defaultInstance = new EmojiCompatHelper(12);
        }
    }

    /**
     * Offsets at or beyond vtableLength give 0. After init with a null buffer vtableLength is 0,
     * so every non-negative offset returns 0 without touching the buffer.
     */
    public final int getShortField(final int offset) {
        int value;
        if (offset < this.vtableLength) {
            value = ((ByteBuffer)this.buffer).getShort(this.vtableStart + offset);
        }
        else {
            value = 0;
        }
        return value;
    }

    public final void init(final int position, ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
        if (byteBuffer != null) {
            this.position = position;
            // For example, position 40 holding the int 12 puts the vtable at 28.
            this.vtableStart = position - byteBuffer.getInt(position);
            byteBuffer = (ByteBuffer)this.buffer;
            this.vtableLength = byteBuffer.getShort(this.vtableStart);
        }
        else {
            this.position = 0;
            this.vtableStart = 0;
            this.vtableLength = 0;
        }
    }
}
