package date.format.geometry;

/**
 * The six coefficients of a course's affine matrix ("cm"), all zero until loaded.
 */
public class AffineMatrix {
    public double a;
    public double b;
    public double c;
    public double d;
    public double e;
    public double f;
}
