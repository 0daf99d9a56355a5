package date.format.geometry;

/**
 * An affine map of the plane: x' = a·x + c·y + tx, y' = b·x + d·y + ty.
 */
public class Projection {
    public static final Projection IgnoreProjection = new Projection(1, 0, 0, 1, 0, 0);

    public final double a;
    public final double b;
    public final double c;
    public final double d;
    public final double tx;
    public final double ty;

    public Projection(double a, double b, double c, double d, double tx, double ty) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.tx = tx;
        this.ty = ty;
    }

    private double determinant() {
        return a * d - b * c;
    }

    /** A projection that cannot be inverted (it flattens the plane). */
    public boolean isDegenerate() {
        return determinant() == 0.0;
    }

    /** The inverse map; a degenerate projection is returned as it is. */
    public static Projection invert(Projection p) {
        double det = p.determinant();
        if (det == 0.0) {
            return p;
        }
        return new Projection(p.d / det, -p.b / det, -p.c / det, p.a / det,
                (p.c * p.ty - p.d * p.tx) / det, (p.b * p.tx - p.a * p.ty) / det);
    }
}
