package app.golf.shotview;

import com.obnonia.fungolf.shared.utils.mathtype.Vec3;

import java.util.ArrayList;

import timber.log.Timber;

public class BezierPath {
    ArrayList<ShotPoint> segments;

    int segmentCount() {
        return segments.size();
    }


    /**
     * Null bytes return null rather than this. The record count uses integer division, so trailing
     * bytes short of a full record are dropped.
     */
    public BezierPath parse(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        segments = ShotPoint.readPoints(bytes, bytes.length / ShotPoint.recordSize());
        return this;
    }


    /**
     * t is measured in segments. Its integer part picks the segment and its fraction is the
     * position within it. It is clamped only from above, so it must not be negative.
     */
    Vec3 evaluateSegment(float t) {
        Vec3 point = new Vec3();
        int index;

        // clamp t to the last segment
        int count = segmentCount();
        float c = count - 1;
        if (t > c) {
            t = c;
        }

        // No points give a zero point. A single point is returned as a copy.
        if (count <= 1) {
            if (count == 0) {
                // no data. return zero'ed point. This is not valid data
                point.x = point.y = point.z = 0;
                return point;
            }
            point.copyFrom(segments.get(0).position);
            return point;
        }

        // Get the lower index
        index = Math.min((int) Math.floor(t), count - 2);
        int nextIndex = index + 1;
        if (nextIndex >= count) {
            // no data. return zero'ed point. This is not valid data
            point.x = point.y = point.z = 0;
            return point;
        }
        t = t - index;
        Vec3 v1;
        Vec3 v2;
        Vec3 v3;

        // The kind of the end point decides the curve. Its velocity and acceleration serve as the
        // control points.
        switch (segments.get(nextIndex).kind) {
            case 1: // line
                // For example, t = 0.25 gives 0.75 of the start plus 0.25 of the end.
                return Vec3.add(Vec3.scale(segments.get(index).position, 1 - t), Vec3.scale(segments.get(nextIndex).position, t));
            case 2: // quadratic curve
                v1 = Vec3.scale(segments.get(index).position, (1 - t) * (1 - t));
                v2 = Vec3.scale(segments.get(nextIndex).velocity, 2 * t * (1 - t));
                v3 = Vec3.scale(segments.get(nextIndex).position, t * t);
                v2 = Vec3.add(v2, v3);
                return Vec3.add(v1, v2);
            case 3: // cubic curve
                v1 = Vec3.scale(segments.get(index).position, (1 - t) * (1 - t) * (1 - t));
                v2 = Vec3.scale(segments.get(nextIndex).velocity, 3 * (1 - t) * (1 - t) * t);
                v3 = Vec3.scale(segments.get(nextIndex).acceleration, 3 * (1 - t) * t * t);
                v3 = Vec3.add(v3, Vec3.scale(segments.get(nextIndex).position, t * t * t));
                v2 = Vec3.add(v2, v3);
                return Vec3.add(v1, v2);
            case 4: // line back to the first point
                // Closes the path by blending toward the first point.
                v1 = Vec3.scale(segments.get(index).position, 1 - t);
                v2 = Vec3.scale(segments.get(0).position, t);
                return Vec3.add(v1, v2);
            // An unknown kind yields the zero point.
            default:
                return point;
        }
    }

    /**
     * The k is the parameterized representation of the entire path. Choose a point between 0 and 1, and
     * the corresponding parameterized point on the path will be returned
     */
    public Vec3 pointAt(float k) {
        // Maps k from [0, 1] onto [0, count - 1]. For example, with 5 points, k = 0.5 gives t = 2.
        return evaluateSegment(k * (segmentCount() - 1));
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        String s = "P3DBezierPath listing " + segments.size() + " items";
        Timber.w(s);
        for (ShotPoint point : segments) {
            result.append(point.toString());
            // Every point is followed by " and ", including the last.
            result.append(" and ");
        }
        return result.toString();
    }
}
