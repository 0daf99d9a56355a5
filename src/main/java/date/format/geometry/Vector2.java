/*
 * Mutable float point of the plane. It converts to and from GeoLocation and the shared vec2 type,
 * measures straight-line distance, and compares by exact coordinates. Callers may change x and y
 * in place, or copy another point with set.
 */
package date.format.geometry;

/**
 * A point or vector of the plane, in float coordinates (view pixels or course metres).
 */
public class Vector2 {
    public float x;
    public float y;

    public Vector2() {
    }

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2(Vector2 other) {
        this(other.x, other.y);
    }

    public Vector2(GeoLocation location) {
        // GeoLocation holds doubles, so each coordinate is narrowed to float here and loses digits
        // beyond float precision.
        this((float) location.x, (float) location.y);
    }

    public Vector2(com.obnonia.fungolf.shared.utils.mathtype.vec2 v) {
        this(v.x, v.y);
    }

    public float distance(Vector2 other) {
        // Math.hypot works in double and avoids overflowing the squared terms; only the result is
        // narrowed to float.
        return (float) Math.hypot(x - other.x, y - other.y);
    }

    /**
     * Gives the same result as distance.
     */
    public float distanceTo(Vector2 other) {
        return distance(other);
    }

    public com.obnonia.fungolf.shared.utils.mathtype.vec2 toVec2() {
        return new com.obnonia.fungolf.shared.utils.mathtype.vec2(x, y);
    }

    /** (0,0) doubles as "not computed yet" in the callers' caches. */
    public boolean isZero() {
        return x == 0 && y == 0;
    }

    public void set(Vector2 other) {
        this.x = other.x;
        this.y = other.y;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Vector2 && ((Vector2) other).x == x && ((Vector2) other).y == y;
    }

    @Override
    public int hashCode() {
        // Hashes the raw float bits of each coordinate, matching equals on exact values; for
        // example, (1,2) and (2,1) hash differently.
        return 31 * Float.floatToIntBits(x) + Float.floatToIntBits(y);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
