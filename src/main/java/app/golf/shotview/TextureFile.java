/*
 * Splits a header-prefixed texture blob into a Header and a data buffer. loadCompressed reads that
 * buffer level by level through readData and the header accessors. The header must be parsed first
 * because its size field decides where the data begins.
 */
package app.golf.shotview;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Copies the first 52 bytes as a header read in native byte order, and the rest as data (or
 * everything after byte 44 when the header declares a size of 44). Input
 * shorter than 52 bytes throws.
 */
public class TextureFile {
    /**
     * Direct buffer kept at position 0 between calls; readData moves the position only for the
     * copy.
     */
    private ByteBuffer data;
    private TextureFile.Header header;

    public TextureFile(byte[] textureData) {
        int length = textureData.length;
        ByteBuffer dataBuffer = ByteBuffer.allocateDirect(52).order(ByteOrder.nativeOrder());
        ((Buffer) dataBuffer).position(0);
        ((Buffer) dataBuffer.put(textureData, 0, 52)).position(0);
        this.header = new TextureFile.Header(dataBuffer);
        // 44 bytes hold the first eleven ints. So for a 44-byte header, pvrTag and surfaceCount
        // are read from the first data bytes, and Header then replaces surfaceCount.
        int dataStart = this.header.headerSize == 44 ? 44 : 52;
        dataBuffer = ByteBuffer.allocateDirect(length - dataStart).order(ByteOrder.nativeOrder());
        ((Buffer) dataBuffer).position(0);
        dataBuffer.put(textureData, dataStart, length - dataStart);
        ((Buffer) dataBuffer).position(0);
        this.data = dataBuffer;
    }

    public int bitsPerPixel() {
        return this.header.bitsPerPixel;
    }

    /**
     * Copies len bytes starting at offset into a new array. A range past the end throws, from
     * position or with BufferUnderflowException from get.
     */
    public byte[] readData(int offset, int len) {
        byte[] array = new byte[len];
        ((Buffer) this.data).position(offset);
        this.data.get(array, 0, len);
        ((Buffer) this.data).position(0);
        return array;
    }

    public int height() {
        return this.header.height;
    }

    public int mipmapCount() {
        return this.header.mipmapCount;
    }

    public int surfaceCount() {
        return this.header.surfaceCount;
    }

    public int flags() {
        return this.header.flags;
    }

    public int dataSize() {
        return this.header.dataSize;
    }

    public int width() {
        return this.header.width;
    }

    private class Header {
        public int alphaBitmask;
        public int bitsPerPixel;
        public int blueBitmask;
        public int dataSize;
        public int flags;
        public int greenBitmask;
        public int headerSize;
        public int height;
        public int mipmapCount;
        public int pvrTag;
        public int redBitmask;
        public int surfaceCount;
        public int width;

        /**
         * Reads thirteen ints in the order of the assignments below, then adjusts surfaceCount. A
         * 44-byte header gets 6 when flag 0x1000 is set and 1 otherwise. A 52-byte header keeps
         * its count unless it is below 1; for example, 0 with flag 0x1000 becomes 6. Other header
         * sizes keep the count as read.
         */
        public Header(ByteBuffer byteBuffer) {
            this.headerSize = byteBuffer.getInt();
            this.height = byteBuffer.getInt();
            this.width = byteBuffer.getInt();
            this.mipmapCount = byteBuffer.getInt();
            this.flags = byteBuffer.getInt();
            this.dataSize = byteBuffer.getInt();
            this.bitsPerPixel = byteBuffer.getInt();
            this.redBitmask = byteBuffer.getInt();
            this.greenBitmask = byteBuffer.getInt();
            this.blueBitmask = byteBuffer.getInt();
            this.alphaBitmask = byteBuffer.getInt();
            this.pvrTag = byteBuffer.getInt();
            this.surfaceCount = byteBuffer.getInt();
            switch (this.headerSize) {
                case 44:
                    if ((this.flags & 4096) != 0) {
                        this.surfaceCount = 6;
                        return;
                    }
                    this.surfaceCount = 1;
                    return;
                case 52:
                    if (surfaceCount < 1) {
                        if ((flags & 0x1000) != 0) {
                            this.surfaceCount = 6;
                            return;
                        }
                        this.surfaceCount = 1;
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
