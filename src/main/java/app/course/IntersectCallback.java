/*
 * Adapts ShapeModel.runEdgeHits to the three-vertex callback that forEachTriangle invokes for each
 * triangle. The constructor captures the segment and a fixed set of output holders, and each
 * process call passes those same holders along with that triangle's vertices. The nearest and
 * farthest hits therefore build up across the whole triangle walk, and the caller reads them
 * afterwards.
 */
package app.course;

import com.obnonia.fungolf.shared.utils.mathtype.Vec3;
import com.obnonia.fungolf.shared.utils.mathtype.vec2;

import date.format.functions.DistanceBlock;

public final class IntersectCallback
implements DistanceBlock<Void, Vec3, Vec3, Vec3> {
    @Override
    public final Void process(Vec3 point1, Vec3 point2, Vec3 point3) {
        // The return value is ignored. The results reach the caller only through the holders
        // shared with runEdgeHits.
        this.model.runEdgeHits(this.start2d, this.end2d, hitFlags, minDist, nearest2d, nearestA, nearestB, maxDist, farthest2d, farthestA, farthestB, point1, point2, point3);
        return null;
    }

    public final ShapeModel model;
    public final vec2 start2d;
    public final vec2 end2d;
    /**
     * One-element arrays give runEdgeHits a slot it can write the hit flag and distances into, and
     * the code that built this callback sees the new values.
     */
    public final boolean[] hitFlags;
    public final float[] minDist;
    public final vec2 nearest2d;
    public final Vec3 nearestA;
    public final Vec3 nearestB;
    public final float[] maxDist;
    public final vec2 farthest2d;
    public final Vec3 farthestA;
    public final Vec3 farthestB;

    public IntersectCallback(ShapeModel model, vec2 start2d, vec2 end2d, boolean[] hitFlags, float[] minDist, vec2 nearest2d, Vec3 nearestA, Vec3 nearestB, float[] maxDist, vec2 farthest2d, Vec3 farthestA, Vec3 farthestB) {
        this.model = model;
        this.start2d = start2d;
        this.end2d = end2d;
        this.hitFlags = hitFlags;
        this.minDist = minDist;
        this.nearest2d = nearest2d;
        this.nearestA = nearestA;
        this.nearestB = nearestB;
        this.maxDist = maxDist;
        this.farthest2d = farthest2d;
        this.farthestA = farthestA;
        this.farthestB = farthestB;
    }
}
