/*
 * Plans one golf hole from course shape data. It finds the tee, the green center and the hole
 * bounds, then builds a layup polyline and a smoothed playing path from the tee toward the green.
 * The hole's BSON record is fetched lazily by holeNumber, and the bounds, green center, tee and a
 * fallback center are memoized in fields where a zero vector means "not computed yet". init must
 * run first, because it sets course, holeNumber and geoPoint. computeAimPoint runs planLayup,
 * mirrors one of its points past the green, and passes the result to planPath; planar points
 * become latitude/longitude through the course projection and ShapePath.unprojectPoint.
 */
package app.course;

import android.graphics.RectF;

import com.obnonia.fungolf.shared.golf.IGShapeType;
import com.obnonia.fungolf.shared.utils.mathtype.vec2;
import com.welratix.shared.location.Location;

import app.golf.shotview.SceneSnapshot;
import app.golf.shotview.ShapeElementKind;
import app.golf.shotview.ShapePath;
import app.golf.shotview.ShapeSegment;
import app.solver.BoolBox;
import app.solver.IntBox;
import app.util.CourseFiles;
import date.format.functions.Callback;
import date.format.geometry.GeoLocation;
import date.format.geometry.GeoPoint;
import date.format.geometry.Vector2;
import org.bson.BasicBSONObject;
import org.bson.types.BasicBSONList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class HolePlanner {

    /**
     * Each cache treats (0,0) as unset, so a real result at the origin is recomputed on every
     * call.
     */
    private Vector2 teeCache = new Vector2();
    private Vector2 greenCenterCache = new Vector2();
    private Vector2 centerCache = new Vector2();
    public int holeNumber;
    public Course course;
    /**
     * init points both startGeo and geoPoint at the same (0,0) point; getGeoCenter replaces
     * geoPoint once it is computed.
     */
    GeoPoint startGeo;
    GeoPoint geoPoint;
    private ShapePath boundsShape;
    private SceneSnapshot holeModel;
    private BasicBSONObject holeData;
    int pendingIndex;

    /**
     * Picks the centroid of the tee shape farthest from the green center point that lies inside
     * the hole bounds, and caches it. Squared distances are compared, which gives the same order
     * as real distances: centroids 3 and 5 away give 9 and 25, so the second wins.
     */
    public Vector2 findTee() {
        ArrayList<ShapePath> shapes = new ArrayList<>(course.getShapes());
        if (teeCache.x == 0 && teeCache.y == 0) {
            float d;
            float maxd = 0;
            ShapePath bounds = getBoundsShape();
            // Refreshes greenCenterCache through its lazy getter before it is used as the
            // reference point below.
            greenCenterCache = getGreenCenterPoint();
            for (ShapePath shape : shapes) {
                if (shape == null) continue;
                if (shape.type == IGShapeType.kIGShapeTypeTee) {
                    Vector2 centroid = shape.getCentroid();
                    d = (centroid.x - greenCenterCache.x) * (centroid.x - greenCenterCache.x) +
                            (centroid.y - greenCenterCache.y) * (centroid.y - greenCenterCache.y);
                    if (d > maxd && bounds.containsXY(centroid.x, centroid.y)) {
                        maxd = d;
                        teeCache = centroid;
                    }
                }
            }
            // No tee inside the bounds leaves the cache at zero, so the farthest bounds point from
            // the green becomes the tee.
            if (teeCache.x == 0 && teeCache.y == 0)
                teeCache = getCachedCenter();
        }
        return teeCache;
    }

    /**
     * Parsed once from the hole record's "bounds" entry and reused by every containment test in
     * this class.
     */
    public ShapePath getBoundsShape() {
        if (boundsShape == null) {
            boundsShape = new ShapePath().readFrom((BasicBSONObject) getHoleData().get("bounds"));
        }
        return boundsShape;
    }

    public RectF getBounds() {
        return getBoundsShape().getBounds();
    }

    /**
     * Averages the centroids of the green shapes that pass findShapesOfType; n is incremented in
     * the loop header. Greens centered at (10,20) and (30,40) give (20,30). Returns (0,0) when no
     * green qualifies.
     */
    public Vector2 getGreenCenter() {
        ArrayList<ShapePath> greens = findShapesOfType(IGShapeType.kIGShapeTypeGreen);
        Vector2 v = new Vector2(0, 0);
        int n = 0;
        for (Iterator i$ = greens.iterator(); i$.hasNext(); n++) {
            ShapePath greenShape = (ShapePath) i$.next();
            Vector2 gc = greenShape.getCentroid();
            v.x += gc.x;
            v.y += gc.y;
        }
        if (n != 0) {
            v.x /= n;
            v.y /= n;
        }
        return v;
    }

    /**
     * Returns a radius around the averaged green center: the largest distance to any green's
     * farthest point, scaled by 0.8 + 0.2 per green. One green with mx 15 gives 15, and two greens
     * give 18. Returns 0 when there are no greens.
     */
    public float getGreenSpread() {
        ArrayList<ShapePath> greens = findShapesOfType(IGShapeType.kIGShapeTypeGreen);
        Vector2 v = new Vector2();
        int n = 0;
        for (Iterator i$ = greens.iterator(); i$.hasNext(); n++) {
            ShapePath greenShape = (ShapePath) i$.next();
            Vector2 gc = greenShape.getCentroid();
            v.x += gc.x;
            v.y += gc.y;
        }
        if (n != 0) {
            v.x /= n;
            v.y /= n;
            float mx = 0;
            for (Iterator i$ = greens.iterator(); i$.hasNext(); ) {
                ShapePath greenShape = (ShapePath) i$.next();
                Vector2 farthestPoint = greenShape.farthestPoint(v);
                mx = Math.max(mx, (float) farthestPoint.distanceTo(v));
            }
            return (float) (mx * (0.8 + 0.2 * n));
        }
        return 0;
    }

    /**
     * holeNumber is one-based, so hole 1 reads index 0 of the course's hole list.
     */
    BasicBSONObject getHoleData() {
        if (holeData == null) {
            holeData = (BasicBSONObject) course.getHoles().get(holeNumber - 1);
        }
        return holeData;
    }

    /**
     * Fills polygon from index 0 with the tee, intermediate layup points and the green. cbox holds
     * the capacity on entry and the number of points written on return, so polygon must have at
     * least that many slots.
     */
    public void planLayup(Vector2[] polygon, IntBox cbox, ShapePath tee) {
        Vector2 from;
        if (tee == null) {
            from = findTee();
        } else {
            from = tee.getCentroid();
        }
        int points = 0;
        if (cbox.getValue() > 0)
            polygon[points++] = from;

        // Candidate shapes: fairways inside the bounds, nearest to the cached center first, then the bounds
        ShapePath bounds = getBoundsShape();
        // The target is the average of the green centroids, not the stored "gc" point.
        vec2 to = getGreenCenter().toVec2();
        ArrayList<ShapePath> shapes = new ArrayList<>(4);
        for (ShapePath jShape : course.getShapes()) {
            if (jShape.type == IGShapeType.kIGShapeTypeFairway && bounds.containsShape(jShape)) {
                shapes.add(jShape);
            }
        }
        Collections.sort(shapes, new Comparator<ShapePath>() {
            public int compare(ShapePath a, ShapePath b) {
                double ad, bd;
                ad = a.getCentroid().distanceTo(getCachedCenter());
                bd = b.getCentroid().distanceTo(getCachedCenter());
                return ad < bd ? -1 : ad == bd ? 0 : 1;
            }
        });
        // The bounds shape goes last, so it is tried only after every fairway fails to give a
        // point on a ring.
        shapes.add(bounds);
        float threshold;
        vec2 c = vec2.vec2sub(to, new vec2(from.x, from.y));
        float d = vec2.vec2length(c);
        vec2[] ci = new vec2[4];
        // The ring spacing splits the tee-to-green distance into (par-1)*1.5 parts, with par 4
        // assumed when missing. For a 450-unit hole at par 4 this gives 450 / 4.5 = 100.
        float dscale = d / (((getMensPar() != null ? getMensPar().intValue() : 4) - 1) * 1.5f);
        threshold = getGreenSpread();

        float dist = d - dscale;
        int n = 100000;
        boolean found;
        // Rings centered on the green shrink by dscale until they fall inside the green spread,
        // the capacity (keeping one slot for the green) runs out, or the iteration cap ends the
        // loop.
        while (dist > threshold && points < cbox.getValue() - 1 && n-- > 0) {
            found = false;
            for (ShapePath shape : shapes) {
                IntBox nmax = new IntBox(ci.length);
                // intersectCircle writes up to ci.length hits into ci and the count into nmax.
                if (shape.intersectCircle(to, dist, ci, nmax)) {
                    if (nmax.getValue() >= 2) {
                        int[] best = new int[] {-1, -1};
                        float[] mindist = new float[] {Float.MAX_VALUE, Float.MAX_VALUE};
                        // Even and odd hit indexes are tracked separately, each keeping its hit
                        // nearest the green. The candidate is the midpoint of those two.
                        for (int i = 0; i < nmax.getValue(); i++) {
                            float dd = vec2.vec2length(vec2.vec2sub(to, ci[i]));
                            if (dd < mindist[i % 2]) {
                                mindist[i % 2] = dd;
                                best[i % 2] = i;
                            }
                        }
                        vec2 mid = vec2.vec2add(ci[best[0]], ci[best[1]]);
                        mid = vec2.vec2mult(mid, 0.5f);
                        float mid_dist = vec2.vec2length(vec2.vec2sub(to, mid));
                        // A midpoint within twice the green spread is too close to the green, so
                        // the next shape is tried instead.
                        if (mid_dist > threshold * 2) {
                            polygon[points++] = new Vector2(mid.x, mid.y);
                            found = true;
                            dist -= dscale;
                            break;
                        }
                    }
                }
            }
            // The radius still shrinks when no shape yields a point, so the loop cannot stall on
            // one ring.
            if (!found)
                dist -= dscale;
        }

        boolean inGreen = false;
        ArrayList<ShapePath> shapes3 = findShapesOfType(IGShapeType.kIGShapeTypeGreen);
        // With room left, the point on any green closest to the last placed point is appended.
        if (points < cbox.getValue() - 1) {
            float mindist = Float.MAX_VALUE;
            Vector2 closest = new Vector2();
            for (ShapePath jShape : shapes3) {
                Vector2 pos = jShape.closestPoint(polygon[points - 1]);
                float dist2 = (float) pos.distanceTo(polygon[points - 1]);
                if (dist2 < mindist) {
                    mindist = dist2;
                    closest = pos;
                    inGreen = true;
                }
            }
            if (inGreen) polygon[points++] = closest;
        }

        // With no qualifying green, a point halfway between the last point and the target is
        // appended instead.
        if (!inGreen && points < cbox.getValue() - 1) {
            vec2 vp = polygon[points - 1].toVec2();
            vp = vec2.vec2mix(to, vp, .5f);
            polygon[points++] = new Vector2(vp);
        }

        if (points < cbox.getValue())
            polygon[points++] = new Vector2(to.x, to.y);
        // Reports the number of points actually written back through cbox.
        cbox.setValue(points);
    }

    /**
     * Reads the "gc" pair [x, y] from the hole record. When it is missing the cache stays zero and
     * is read again on each call.
     */
    public Vector2 getGreenCenterPoint() {
        if (greenCenterCache.x == 0 && greenCenterCache.y == 0) {
            BasicBSONList gc = (BasicBSONList) getHoleData().get("gc");
            if (gc != null && gc.size() >= 2)
                greenCenterCache = new Vector2(((Number)gc.get(0)).floatValue(), ((Number)gc.get(1)).floatValue());
        }
        return greenCenterCache;
    }

    /**
     * Converts the green center point through the course projection and unprojects it. GeoPoint
     * takes y as latitude and x as longitude.
     */
    public GeoPoint getGeoCenter() {
        if (geoPoint.latitude == 0 && geoPoint.longitude == 0) {
            GeoLocation dgc = new GeoLocation(getGreenCenterPoint());
            dgc = GeoLocation.transform(dgc, course.getProjectionForShots());
            dgc = ShapePath.unprojectPoint(dgc);
            geoPoint = new GeoPoint(dgc.y, dgc.x);
        }
        return geoPoint;
    }

    public Location getLocation() {
        GeoPoint pt = getGeoCenter();
        return Location.create(pt.latitude, pt.longitude);
    }

    public boolean hasBounds() {
        return getHoleData().get("bounds") != null;
    }

    public Number getMensHandicap() {
        return (Number) getHoleData().get("men_hcp");
    }

    /**
     * Returns this so it can be chained after construction. Cached tee, bounds, hole data and
     * model are not cleared, so they stay from any earlier use of the instance.
     */
    public HolePlanner init(Course course, int holeNumber) {
        this.holeNumber = holeNumber;
        this.course = course;
        startGeo = new GeoPoint(0, 0);
        geoPoint = startGeo;
        pendingIndex = -1;
        return this;
    }

    /**
     * Uses up to 10 layup points and returns null when fewer than two come back. The
     * second-to-last point is reflected through the green center: green (100,100) and point
     * (80,90) give an aim of (120,110).
     */
    public ShapePath computeAimPoint() {
        Vector2 teePos = findTee();
        Vector2 holePos = getGreenCenter();
        vec2 aim = holePos.toVec2();
        Vector2 layup[] = new Vector2[10];
        IntBox layups = new IntBox(10);
        planLayup(layup, layups, null);
        int n = layups.getValue();
        if (n < 2)
            return null;
        // Take the second to last point and mirror it through the green center
        vec2 pt = layup[n - 2].toVec2();
        aim = vec2.vec2sub(aim, pt);
        aim = vec2.vec2add(holePos.toVec2(), aim);
        return planPath(teePos.toVec2(), aim);
    }

    /**
     * Uses the bounds point farthest from the green center point. It serves as the tee fallback
     * and as the reference for sorting fairways in planLayup.
     */
    Vector2 getCachedCenter() {
        if (centerCache.isZero()) {
            Vector2 gc = getGreenCenterPoint();
            centerCache = getBoundsShape().farthestPoint(gc);
        }
        return centerCache;
    }

    /**
     * Prefers the record's "old_hole_number" field over the one-based index.
     */
    int getHoleNumber() {
        if (getHoleData().containsField("old_hole_number"))
            return getHoleData().getInt("old_hole_number");
        return holeNumber;
    }

    public Number getMensPar() {
        return (Number) getHoleData().get("men_par");
    }

    /**
     * Keeps shapes of the given type whose bounding rectangle fits the bounds rectangle and whose
     * outline lies inside the bounds shape; the rectangle test runs first.
     */
    public ArrayList<ShapePath> findShapesOfType(IGShapeType type) {
        ArrayList<ShapePath> greens = new ArrayList<>(32);
        Iterator i$ = ((ArrayList<ShapePath>) course.getShapes().clone()).iterator();
        RectF boundsRect = getBoundsShape().getBounds();
        while (i$.hasNext()) {
            ShapePath jShape = (ShapePath) i$.next();
            if (jShape.type != type)
                continue;
            RectF jShapeRect = jShape.getBounds();
            if (boundsRect.contains(jShapeRect) &&
                    getBoundsShape().containsShape(jShape)) {
                // A green must also lie near the stored green center: its distance must be under
                // twice its larger side. A 20x10 green 30 away gives 1.5 and is kept; 50 away
                // gives 2.5 and is dropped. Zero-size greens are always dropped.
                if (type == IGShapeType.kIGShapeTypeGreen) {
                    float dist = getGreenCenterPoint().distanceTo(jShape.getCentroid());
                    float dh = Math.max(jShapeRect.width(), jShapeRect.height());
                    if (dh > 0 && dist / dh < 2) {
                        greens.add(jShape);
                        continue;
                    } else {
                        continue;
                    }
                }
                greens.add(jShape);
            }
        }
        return greens;
    }

    /**
     * Memoized once loaded. Null results, from no shooting path or no bounds, are not cached, so
     * later calls try again.
     */
    public SceneSnapshot loadHoleModel() {
        if (holeModel != null)
            return holeModel;
        String hole = course.holeShootingPath(holeNumber);
        if (hole == null)
            return null;
        if (!hasBounds())
            return null;
        BasicBSONObject data = (BasicBSONObject) org.bson.BSON.decode(CourseFiles.readBytesFromPath(hole));
        SceneSnapshot model = new SceneSnapshot().apply(data);
        // Points the scene at the course directory.
        model.scene.basePath = course.getDirectoryPath();
        holeModel = model;
        return model;
    }

    /**
     * Walks greedily from from toward to, adding one line segment per step, and returns the path
     * smoothed with smooth(6).
     */
    public ShapePath planPath(vec2 from, vec2 to) {
        final ArrayList<ShapePath> shapes = new ArrayList<>();
        ShapePath bounds = getBoundsShape();
        for (ShapePath jShape : course.getShapes()) {
            if (jShape.type == IGShapeType.kIGShapeTypeFairway && bounds.containsShape(jShape)) {
                shapes.add(jShape);
            }
        }
        Collections.sort(shapes, new Comparator<ShapePath>() {
            public int compare(ShapePath a, ShapePath b) {
                Vector2 aPos = a.getCentroid();
                Vector2 bPos = b.getCentroid();
                vec2 ac = new vec2(aPos.x, aPos.y);
                vec2 bc = new vec2(bPos.x, bPos.y);
                float ad = vec2.vec2length(vec2.vec2sub(from, ac));
                float bd = vec2.vec2length(vec2.vec2sub(from, bc));
                return ad < bd ? -1 : ad == bd ? 0 : 1;
            }
        });
        shapes.add(bounds);
        ShapePath path = new ShapePath().withType(IGShapeType.kIGShapeTypeUndefined);
        // Par is clamped to at least 3, so the step divisor is at least 3. Par 5 gives length / 6.
        int par = Math.max(getMensPar() != null ? getMensPar().intValue() : 4, 3);
        float step = vec2.vec2length(vec2.vec2sub(to, from)) / ((par - 1.0f) * 1.5f);
        float maxdist = vec2.vec2length(vec2.vec2sub(to, from));
        // last starts as NaN, so on the first step the turn-angle dot product is NaN and the angle
        // test passes.
        vec2 last = new vec2(0 / 0f, 0 / 0f);
        vec2 from2 = new vec2(from.x, from.y);
        path.addElement(new ShapeSegment(from2, new vec2(), ShapeElementKind.IGShapeElementKindMoveTo));
        while (true) {
            float mindist = vec2.vec2length(vec2.vec2sub(from2, to));
            vec2 mid = new vec2(from2);
            vec2 last2 = new vec2(mid);
            vec2 mid2 = vec2.vec2mult(vec2.vec2add(mid, last2), .5f);
            BoolBox got = new BoolBox(false);
            BoolBox done = new BoolBox(false);
            float d = step;
            // Grow the search radius until a suitable next point is found
            while (!done.getValue() && d < maxdist) {
                for (ShapePath jShape : shapes) {
                    got.setValue(false);
                    done.setValue(false);
                    jShape.forEachCircleHit(from2, d, new Callback<Void, vec2, BoolBox>() {
                        public Void call(vec2 pt, BoolBox stop) {
                            // Only hits closer to the target than the current point count. The
                            // first sets mid, the second sets last2, and mid2 is their midpoint.
                            if (vec2.vec2length(vec2.vec2sub(pt, to)) < mindist) {
                                if (got.getValue()) {
                                    last2.setValues(pt);
                                    if (vec2.vec2length(vec2.vec2sub(mid, last2)) > 0) {
                                        mid2.setValues(vec2.vec2mult(vec2.vec2add(mid, last2), .5f));
                                        // The midpoint must bring us closer to the target
                                        if (vec2.vec2length(vec2.vec2sub(mid2, to)) < mindist) {
                                            // Check turn angle
                                            vec2 a = vec2.vec2sub(from2, last);
                                            vec2 BasicBSONList = vec2.vec2sub(mid2, from2);
                                            a = vec2.vec2normalize(a);
                                            BasicBSONList = vec2.vec2normalize(BasicBSONList);
                                            float dot = vec2.vec2dot(a, BasicBSONList);
                                            // A dot product above 0.5 limits the turn from the
                                            // previous heading to under 60 degrees.
                                            if (Float.isNaN(dot) || dot > 0.5f) {
                                                // The new heading must also point towards the target
                                                vec2 query = vec2.vec2normalize(vec2.vec2sub(to, mid2));
                                                if (vec2.vec2dot(BasicBSONList, query) > 0) {
                                                    done.setValue(true);
                                                }
                                            }
                                        }
                                    }
                                    // The scan of this shape stops at the second qualifying hit,
                                    // whether or not mid2 was accepted.
                                    stop.setValue(true);
                                    return null;
                                } else {
                                    mid.setValues(pt);
                                }
                                got.setValue(true);
                            }
                            return null;
                        }
                    });
                    if (done.getValue())
                        break;
                }
                d *= 1.1f;
            }
            // With no acceptable step, the path ends at the target.
            if (!done.getValue()) {
                if (path.getElementCount() > 3) {
                    vec2 end1 = path.getElement(path.getElementCount() - 1).getStartPoint();
                    vec2 end2 = path.getElement(path.getElementCount() - 2).getStartPoint();
                    vec2 q = vec2.vec2normalize(vec2.vec2sub(end1, end2));
                    vec2 query = vec2.vec2normalize(vec2.vec2sub(to, end1));
                    // A last point whose heading differs from the direction to the target by 45
                    // degrees or more is dropped before the final segment.
                    if (vec2.vec2dot(q, query) <= 0.70710677f) {
                        path.removeElement(path.getElementCount() - 1);
                    }
                }
                path.addElement(new ShapeSegment(to.x, to.y, 0, 0, ShapeElementKind.IGShapeElementKindLineTo));
                return path.smooth(6);
            }
            // Accepts mid2 as the next point and records the previous one for the next turn-angle
            // check.
            last.setValues(from2);
            from2.setValues(mid2);
            path.addElement(new ShapeSegment(from2, new vec2(), ShapeElementKind.IGShapeElementKindLineTo));
        }
    }

    /**
     * Converts the tee the same way getGeoCenter converts the green center, without caching the
     * result.
     */
    public Location getTeeLocation() {
        Vector2 teePos = findTee();
        GeoLocation loc = new GeoLocation(teePos);
        loc = GeoLocation.transform(loc, course.getProjectionForShots());
        loc = ShapePath.unprojectPoint(loc);
        return Location.create(loc.y, loc.x);
    }
}
