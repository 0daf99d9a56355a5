package date.format.geometry;

/**
 * Applies a Projection to float points.
 */
public final class Projector {
    private Projector() {
    }

    public static Vector2 project(Vector2 point, Projection projection) {
        return new Vector2(GeoLocation.transform(new GeoLocation(point), projection));
    }
}
