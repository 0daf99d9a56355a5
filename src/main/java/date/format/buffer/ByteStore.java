package date.format.buffer;

/**
 * A block of bytes read from a course model (vertices or triangle indices), with its length.
 */
public class ByteStore {
    private final byte[] bytes;

    public ByteStore(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteStore allocate(int size) {
        return new ByteStore(new byte[size]);
    }

    public byte[] bytes() {
        return bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public int size() {
        return bytes.length;
    }
}
