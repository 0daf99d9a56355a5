package app.golf.courseview.shot.util;

/**
 * Interpolation helpers of the course view.
 */
public final class Interpolator {
    private Interpolator() {
    }

    /**
     * Linear interpolation: a at t = 0, b at t = 1.
     */
    public static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }
}
