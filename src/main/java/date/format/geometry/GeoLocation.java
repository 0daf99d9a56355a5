package date.format.geometry;

/**
 * A location in double precision: x is the longitude (or mercator x), y the latitude (or mercator y).
 */
public class GeoLocation {
    public double x;
    public double y;

    public GeoLocation(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public GeoLocation(Vector2 point) {
        this(point.x, point.y);
    }

    public static GeoLocation fromVector(Vector2 point) {
        return new GeoLocation(point);
    }

    /** Applies the affine projection to the location. */
    public static GeoLocation transform(GeoLocation location, Projection projection) {
        return new GeoLocation(projection.a * location.x + projection.c * location.y + projection.tx,
                projection.b * location.x + projection.d * location.y + projection.ty);
    }

    /**
     * Longitude/latitude in degrees to mercator coordinates in degrees: x = longitude + 180, y grows
     * northwards around 90 at the equator (the inverse of IGShapePath.unprojectPoint).
     */
    public static GeoLocation PGPointApplyMercatorProjection(GeoLocation location) {
        double latitude = Math.toRadians(location.y);
        return new GeoLocation(location.x + 180.0,
                90.0 + Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + latitude / 2))));
    }
}
