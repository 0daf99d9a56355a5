package date.format.image;

/**
 * The encoded bytes of one texture frame (PNG or compressed), as read from a raw resource.
 */
public class ImageData {
    private final byte[] bytes;

    public ImageData(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
