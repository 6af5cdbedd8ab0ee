// Stand-in for Minecraft's FriendlyByteBuf, written for this mod.
package net.minecraft.network;

import java.nio.ByteBuffer;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    /**
     * The capacity is fixed at 1024 bytes here, so larger writes throw, while Netty buffers grow.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(1024);
    private int readerIndex;

    public void writeBoolean(boolean value) {
        bytes.put((byte) (value ? 1 : 0));
    }

    public boolean readBoolean() {
        return bytes.get(readerIndex++) != 0;
    }

    public void writeInt(int value) {
        bytes.putInt(value);
    }

    public int readInt() {
        int value = bytes.getInt(readerIndex);
        readerIndex += 4;
        return value;
    }

    // Seven bits a byte, the high bit set while more follow.
    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            bytes.put((byte) (value & 0x7F | 0x80));
            value >>>= 7;
        }
        bytes.put((byte) value);
        return this;
    }

    /**
     * There is no five-byte limit here, unlike Minecraft.
     */
    public int m_130242_() {
        int value = 0;
        int shift = 0;
        byte next;
        do {
            next = bytes.get(readerIndex++);
            value |= (next & 0x7F) << shift;
            shift += 7;
        } while ((next & 0x80) != 0);
        return value;
    }

    public FriendlyByteBuf m_130064_(BlockPos pos) {
        bytes.putLong(pos.m_121878_());
        return this;
    }

    public BlockPos m_130135_() {
        long packed = bytes.getLong(readerIndex);
        readerIndex += 8;
        return BlockPos.m_122022_(packed);
    }
}
