/*
 * Reads a table stored in a ByteBuffer by locating its vtable. init records the table position,
 * finds the vtable by subtracting the int stored at that position, and reads the vtable length
 * from its first short. getSlot then returns the short stored at the vtable offset plus the index,
 * or 0 past the vtable's end.
 */
package app.table;

import androidx.activity.m_2;

import java.nio.ByteBuffer;

public class BufferTable {
    public ByteBuffer buffer;
    public int offset;
    public int vtableLength;
    public int vtableOffset;

    public BufferTable() {
        // Creates m_2.w on the first construction if it is still null.
        if (m_2.w == null) {
            m_2.w = new m_2();
        }
    }

    public final int getSlot(int index) {
        // The index is a byte offset into the vtable: with a vtableLength of 8, only offsets below
        // 8 are read.
        if (index < this.vtableLength) {
            return this.buffer.getShort(this.vtableOffset + index);
        }
        return 0;
    }

    public final void init(int position, ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
        if (byteBuffer != null) {
            this.offset = position;
            // For example, position 100 holding 12 puts the vtable at 88.
            int vtable = position - byteBuffer.getInt(position);
            this.vtableOffset = vtable;
            this.vtableLength = this.buffer.getShort(vtable);
            return;
        }
        // With a null buffer all offsets are zeroed, so getSlot returns 0 for any non-negative
        // index.
        this.offset = 0;
        this.vtableOffset = 0;
        this.vtableLength = 0;
    }
}
