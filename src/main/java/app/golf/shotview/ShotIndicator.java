/*
 * Chooses which points of course shapes are worth labelling along a shot, then thins them for
 * display. collect checks one shape model against a shot from fromPoint to toPoint. It creates
 * indicators whose kind marks a shot intersection, a shape extreme or a green center, each with a
 * priority and a sortKey equal to its distance from fromPoint in meters. select sorts a pooled
 * list, uses attenuate to lower the weight of indicators near stronger ones, keeps those above a
 * threshold until enough primary items are taken, and returns them farthest first.
 */
package app.golf.shotview;

import com.obnonia.fungolf.shared.golf.IGShapeType;
import com.obnonia.fungolf.shared.utils.mathtype.Vec3;
import com.obnonia.fungolf.shared.utils.mathtype.vec2;

import app.course.Course;
import app.course.ShapeModel;
import date.format.geometry.Vector2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class ShotIndicator {
    private ShapeModel model;
    private IGShapeType shapeType;
    /**
     * Ranges over 0 to 1 in the code shown. attenuate multiplies it down, and select compares it
     * with its threshold.
     */
    public float weight;
    public float sortKey;
    public int priority; // higher priority is selected before
    public String label;
    public Vector2 position;
    /**
     * Slot index from collect: 5 is the shot's crossing of the shape, 6 and 8 are the extremes
     * from findExtremes, and 7, 9 and 10 use the model center.
     */
    public int kind;
    public float distance;
    public Vec3 point = new Vec3();
    public String title;
    public String subtitle;
    public String detail;


    // Return a subset of the indicators
    //  Highest priority indicators will show first
    //  proximity and uniqueness are considered
    public static ArrayList<ShotIndicator> select(ArrayList<ShotIndicator> indicators, float scale,
                                                  int maxItems, float threshold) {
        // Lists of zero or one item come back unchanged, without sorting, attenuation or the
        // threshold and count checks.
        if (indicators.size() <= 1) {
            return indicators;
        }

        // Sort by priority, descending, then by sort key, ascending
        Collections.sort(indicators, (first, second) -> {
            if (first.priority == second.priority) {
                return Float.compare(first.sortKey, second.sortKey);
            } else if (first.priority > second.priority) {
                return -1;
            } else {
                return 1;
            }
        });

        // First apply the spatial weight attenuation, to eliminate nearby items
        attenuate(indicators, scale);

        // The input list itself is re-sorted and its weights are changed in place, so callers see
        // those side effects.
        ArrayList<ShotIndicator> result = new ArrayList(indicators.size());

        // Sort by priority, then from greater weight to less
        Collections.sort(indicators, (first, second) -> {
            if (first.priority == second.priority) {
                return Float.compare(second.weight, first.weight);
            } else if (first.priority > second.priority) {
                return -1;
            } else {
                return 1;
            }
        });

        int numLabels = 0;
        // Walks in priority order, heaviest first, so stronger items are chosen before the limit
        // is reached.
        for (ShotIndicator it : indicators) {
            if (numLabels < maxItems) {
                // Only add items that pass the resulting attenuated weight threshold
                if (it.weight > threshold) {
                    result.add(it);
                    // even if its not an actually displayable item, affect its label mates by attenuating them
                    it.weight = 1;
                    // Only primary kinds count toward maxItems; kept items that are not primary do
                    // not use up the limit.
                    if (it.isPrimary()) {
                        numLabels++;
                    }
                }
            } else {
                break;
            }
        }

        // Attenuate again, to clean out any remaining nearby elements
        attenuate(result, scale);

        // Resort according to distance, descending
        Collections.sort(result, (first, second) -> {
            return Float.compare(second.sortKey, first.sortKey);
        });
        return result;
    }

    /**
     * Sets weight back to 1 and shapeType to undefined; the other fields keep their values.
     */
    public ShotIndicator reset() {
        shapeType = IGShapeType.kIGShapeTypeUndefined;
        weight = 1;
        return this;
    }

    //    Attenuate indicators in place so that the surroundings are reduced these indicators weight
    private static void attenuate(ArrayList<ShotIndicator> indicators, float scale) {
        int numIndicators = indicators.size();
        for (int i = 0; i < numIndicators; i++) {

            ShotIndicator indicator = indicators.get(i);
            vec2 pi = new vec2(indicator.position.x, indicator.position.y);
            for (int j = i + 1; j < numIndicators; j++) {

                ShotIndicator indicator2 = indicators.get(j);
                // dont affect target kind items
                if (indicator2.kind == 1 || indicator2.kind == 2 || indicator2.kind == 0) {
                    continue;
                }
                vec2 pj = new vec2(indicator2.position.x, indicator2.position.y);
                float diff = vec2.vec2length(vec2.vec2sub(pj, pi));
                float f = diff < scale ? diff / scale : 1;
                // Each earlier indicator scales down every later one by its closeness and its own
                // weight. Example: scale 100, distance 40 gives f 0.4; with a weight of 1 the
                // later weight is multiplied by 1 - 0.6 = 0.4. At distance 0 it drops to 0, and at
                // scale or beyond it is unchanged. Kinds 0, 1 and 2 are never reduced.
                indicator2.weight *= 1 - (1 - f) * indicator.weight;
            }
        }
    }

    public boolean isPrimary() {
        // True for kinds 5 through 10, which are the kinds collect can produce.
        return kind == 7 || kind == 9 || kind == 10 || kind == 8 || kind == 6 || kind == 5;
    }


    // Collect and include all "significant" elements adjacent to the shot. Simple elements themselves, like
    // fairway zones, are out.
    public static Set<ShotIndicator> collect(ShapeModel model,
                                             Vec3 fromPoint, Vec3 toPoint, ShapePath path, Course course) {
        Set<ShotIndicator> indicators = new LinkedHashSet<>(11);
        // Arrays are indexed by indicator kind. The loop below skips any slot whose active flag is
        // false, so a slot without a point is never read.
        Vec3[] points = new Vec3[11];
        boolean[] active = new boolean[11];

        Vec3 a = new Vec3();
        Vec3 b = new Vec3();

        Vec3 j = new Vec3();
        // element extremes
        model.findExtremes(fromPoint, a, b);

        // Fills j with the place where the shot segment crosses the model, if it does.
        boolean intersect = model.intersectsSegment(fromPoint, toPoint, j, null);

        points[8] = b;
        points[6] = a;
        points[5] = j;
        // index 9,10 greens

        IGShapeType shapeType = model.getShapeType();

        Object isGreenNum = model.userInfo.get("isGreenForIndicator");
        Object preferredGreenNum = model.userInfo.get("isPreferredGreenForIndicator");
        // The userInfo values must be Booleans; a value of another type makes the cast throw.
        boolean isGreen = isGreenNum == null ? false : (boolean) isGreenNum;
        boolean isPreferredGreen = preferredGreenNum == null ? false : (boolean) preferredGreenNum;
        // True for every shape type except green. It is used below to give kind 8 a priority of 0.
        boolean isAlteredGreenType = shapeType != IGShapeType.kIGShapeTypeGreen;

        if (preferredGreenNum == null) {
        } else {
            // Kind 9, the preferred green center, is active only when its flag is present and
            // true.
            active[9] = isPreferredGreen;
        }
        if (preferredGreenNum == null || isGreenNum == null) {
        } else {
            // Kind 10, a green that is not the preferred one, needs both flags present.
            active[10] = isGreen && !isPreferredGreen;
        }


        // Extreme b is shown for bunkers, water, or any model flagged as a green.
        active[8] = shapeType == IGShapeType.kIGShapeTypeBunker || shapeType == IGShapeType.kIGShapeTypeWater || isGreen;
        active[6] = shapeType != IGShapeType.kIGShapeTypeGreen || isGreen;
        // The crossing point is used only for shapes that are not green and that the shot actually
        // crosses.
        active[5] = shapeType != IGShapeType.kIGShapeTypeGreen && intersect;

        if (active[7]) {
            points[7] = model.center;
        }
        if (active[9]) {
            points[9] = model.center;
        }
        if (active[10]) {
            points[10] = model.center;
        }

        ShotIndicator indicator6 = null;
        // Add all elements within the target area
        for (int k = 0; k < 11; k++) {
            if (!active[k]) {
                continue;
            }

            vec2 toTarget = vec2.vec2sub(vec2.vec2xy(toPoint), vec2.vec2xy(fromPoint));
            vec2 thisPath =
                    vec2.vec2sub(vec2.vec2xy(points[k]), vec2.vec2xy(fromPoint));
            vec2 thisTarget =
                    vec2.vec2sub(vec2.vec2xy(points[k]), vec2.vec2xy(toPoint));
            // A dot product of zero or less puts the point level with or behind fromPoint along
            // the shot, so it is skipped. Example: from (0,0) to (10,0), a point at (-3,5) gives
            // -30 and is skipped.
            if (!(vec2.vec2dot(thisPath, toTarget) > 0)) {
                // negative is away from the target
                continue;
            }

            Vec3 point = points[k];
            // Distance from the point to the closest point of the flight path, measured in course
            // pixels.
            float pathDist = Vec3.distance(Vec3.fromPoint(path.closestPoint(new Vector2(point.x, point.y))), point);
            float metersToPath = pathDist / course.getPixelsPerMeter();
            float pathLength = vec2.vec2length(thisPath);
            float toPathDist = pathLength / course.getPixelsPerMeter();
            // Keeps a point within 75 m of the path whose path offset is under 70% of its distance
            // from fromPoint. Example: 2 px per meter, pathDist 100 px (50 m) and pathLength 200
            // px gives a ratio of 0.5, so the point is kept.
            boolean keepPoint = metersToPath < 75f && pathDist / pathLength < 0.7f;
            float toTargetDist = vec2.vec2length(thisTarget) / course.getPixelsPerMeter();
            // Points that fail the path test are still kept when they lie within 50 m of the
            // target.
            if (!keepPoint && toTargetDist < 50) {
                keepPoint = true;
            }
            if (!keepPoint) {
                continue;
            }

            ShotIndicator indicator = new ShotIndicator().reset();
            indicator.shapeType = shapeType;
            indicator.kind = k;
            indicator.label = String.format("IG3DModel:%s kind:%d", model, k);
            indicator.model = model;
            indicator.point = point;
            // Both distance and sortKey are the straight distance from fromPoint in meters, so
            // select's final sort orders items by how far along the shot they are.
            indicator.distance = toPathDist;
            indicator.sortKey = toPathDist;

            indicator.weight = 1;
            indicator.priority = 10;

            // Green centers outrank everything else; the default priority is 10.
            if (k == 9 || k == 10) {
                indicator.priority = 100;
            }

            // On a green shape the extremes rise to 99 and 98, just below the green centers.
            if (shapeType == IGShapeType.kIGShapeTypeGreen) {
                if (k == 6) {
                    indicator.priority = 99;
                }
                if (k == 8) {
                    indicator.priority = 98;
                }
            }
            // special-case. Deprioritized unless green
            if (k == 8 && isAlteredGreenType) {
                // This runs after the green checks, so on every other shape type kind 8 ends up at
                // priority 0.
                indicator.priority = 0;
            }

            // Keep only one of the kind 5 and kind 6 indicators
            if (k == 5) {
                // Kind 5 is met before kind 6 because k rises, so this reference is set before
                // kind 6 is checked against it.
                indicator6 = indicator;
            } else if (k == 6) {
                if (indicator6 != null) {
                    // If the crossing lies closer than the shot's full length, the extreme is
                    // dropped; otherwise the crossing is removed and the extreme is kept. Example:
                    // a 200 m shot crossing at 120 m drops kind 6.
                    if (indicator6.distance < Vec3.distance(fromPoint, toPoint) / course.getPixelsPerMeter()) {
                        indicator = null;
                    } else {
                        indicators.remove(indicator6);
                        indicator6 = null;
                    }
                }
            }

            if (indicator != null) {
                indicators.add(indicator);
            }
        }
        // A LinkedHashSet keeps insertion order, so indicators come back in ascending kind.
        return indicators;

    }

}
