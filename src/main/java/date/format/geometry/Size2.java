package date.format.geometry;

/**
 * A width and a height.
 */
public class Size2 {
    public float width;
    public float height;

    public Size2(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
