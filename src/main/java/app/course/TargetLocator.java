/*
 * Prepares hole data for aim placement and answers geometric queries on it. loadHole, reached
 * through withHole, keeps the hole's aim path, indexes ground surfaces into a triangle mesh for
 * height lookups, tags bunkers by their side of the path and fits a height curve along the path.
 * setPosition, getTarget, findShape, findClosestPoint and getHeightPoint then read that path,
 * index or hole, so withHole must come first. findIndicators builds shot indicators for the shapes
 * that lie ahead of the tee.
 */
package app.course;

import app.golf.shotview.IGClubCollection;
import app.golf.shotview.ShapePath;
import app.golf.shotview.ShotIndicator;
import app.golf.shotview.TriangleMeshIndex;
import com.obnonia.androidapp.model.IgClub;
import com.obnonia.fungolf.shared.golf.IGShapeType;
import com.obnonia.fungolf.shared.utils.mathtype.Vec3;
import com.obnonia.fungolf.shared.utils.mathtype.vec2;
import date.format.functions.Function1;
import date.format.geometry.Vector2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Handles snapping user wishes to precise point in clubview. Makes sure target is in expected place in relation
 * to player position and obstacles.
 */
public class TargetLocator {

    /**
     * Start point set by setPosition and used by getTarget.
     */
    private vec2 origin = new vec2();
    /**
     * Zero after withHole, which makes getPosition fall back to the green center.
     */
    private Vector2 lastPosition;

    /**
     * Green and hazard shapes that findIndicators turns into shot indicators.
     */
    private LinkedHashSet<ShapeModel> greenShapes;

    public ShapePath path;
    private TriangleMeshIndex index;
    public HolePlanner hole;
    private float lastHeight;
    Vec3 coeffs; //height along the path: x*t^2 + y*t + z

    /**
     * Runs only when the hole object differs from the current one; a hole without bounds clears
     * the path, index, shapes and curve instead.
     */
    private void loadHole(final HolePlanner hole) {
        if (hole != this.hole) {
            this.hole = hole.hasBounds()?hole:null;

            if (this.hole != null) {
                this.path = this.hole.computeAimPoint();
                LinkedHashSet<ShapeModel> greenShapes = new LinkedHashSet<>();
                ArrayList<ShapeModel> obstacles = new ArrayList<>();
                ArrayList<ShapeModel> bunkers = new ArrayList<>();
                // Sorts each model: greens and hazards go to greenShapes, bunkers to bunkers, and
                // ground surfaces to the mesh list, so a bunker lands in all three.
                for (ShapeModel s : this.hole.loadHoleModel().scene.models) {
                    IGShapeType type = s.getShapeType();
                    if (type == IGShapeType.kIGShapeTypeGreen ||
                            type == IGShapeType.kIGShapeTypeWater ||
                            type == IGShapeType.kIGShapeTypeBunker ||
                            type == IGShapeType.kIGShapeTypeSingleTree ||
                            type == IGShapeType.kIGShapeTypeRiver ||
                            type == IGShapeType.kIGShapeTypeBushes ||
                            type == IGShapeType.kIGShapeTypeGravel ||
                            type == IGShapeType.kIGShapeTypeWildGrass
                    ) {

                        greenShapes.add(s);
                    }
                    if (type == IGShapeType.kIGShapeTypeBunker) {
                        bunkers.add(s);
                    }
                    if (type == IGShapeType.kIGShapeTypeGreen ||
                            type == IGShapeType.kIGShapeTypeTee ||
                            type == IGShapeType.kIGShapeTypeWater ||
                            type == IGShapeType.kIGShapeTypeFairway ||
                            type == IGShapeType.kIGShapeTypeRough ||
                            type == IGShapeType.kIGShapeTypeBunker ||
                            type == IGShapeType.kIGShapeTypePath ||
                            type == IGShapeType.kIGShapeTypeRoad ||
                            type == IGShapeType.kIGShapeTypeRiver ||
                            type == IGShapeType.kIGShapeTypeGreenFringe ||
                            type == IGShapeType.kIGShapeTypeBushes ||
                            type == IGShapeType.kIGShapeTypeGravel ||
                            type == IGShapeType.kIGShapeTypeSingleRock ||
                            type == IGShapeType.kIGShapeTypeWildGrass
                    ){
                        obstacles.add(s);
                    }

                }
                this.greenShapes = greenShapes;
                this.index = new TriangleMeshIndex().withTriangles(obstacles);

                // For each bunker, finds the nearest path point and takes a window of ±0.1 of the
                // normalized path length around it, clamped to 0.01–0.99. For example, 0.05 gives
                // 0.01 to 0.15. The bunker's direction is then compared with the perpendicular of
                // the path across that window.
                for (ShapeModel s : bunkers) {
                    final vec2 center = vec2.vec2xy(s.center);
                    float pathLen = path.minimizeDistance(new Function1<Float, vec2>() {
                        @Override
                        public Float apply(vec2 target) {

                            return vec2.vec2distance(center, target);
                        }
                    }, 2);
                    float offset = path.normalizedOffset(pathLen);
                    float o2 = Math.max(0.01f, offset - 0.1f);
                    float o3 = Math.min(0.99f, offset + 0.1f);
                    vec2 p2 = path.pointAt(path.scaledLength(o2));
                    vec2 p3 = path.pointAt(path.scaledLength(o3));
                    vec2 pathd = vec2.vec2sub(p3, p2);
                    vec2 pathc = vec2.vec2sub(center, p2);

                    // Cosine between the path normal (-dy, dx) and the direction to the bunker:
                    // its sign gives the side, and its size shows how far the bunker sits off the
                    // path line.
                    float rotated = vec2.vec2dot(vec2.vec2normalize(new vec2(-pathd.y, pathd.x)), vec2.vec2normalize(pathc));
                    final float threshold = 0.3f;

                    s.userInfo.put(BUNKER_PATH_DIR_SIGN,  rotated);
                    // Bunkers with a cosine of 0.3 or less in size store only the sign and get no
                    // side label.
                    if (Math.abs(rotated) > threshold) {
                        s.userInfo.put(BUNKER_RELATION_KEY, rotated < 0 ? BUNKER_RIGHT : BUNKER_LEFT);
                    }
                }
                float h1[]=new float[1];
                float h2[]=new float[1];
                float h3[]=new float[1];
                this.coeffs=new Vec3(0,0,0);


                // Heights are sampled near the start, middle and end of the path; if any sample
                // misses the mesh, the curve stays flat at zero.
                if (index.sampleHeight(h1, path.pointAt(path.scaledLength(0.02f))) &&
                        index.sampleHeight(h2, path.pointAt(path.scaledLength(0.5f))) &&
                        index.sampleHeight(h3, path.pointAt(path.scaledLength(0.98f)))) {


                    // Quadratic through heights h1, h2 and h3 at t = 0, 0.5 and 1. For example,
                    // 10, 12 and 11 give -6, 7 and 10, and t = 0.5 then returns 12.
                    coeffs.x = 2 * h1[0] - 4 * h2[0] + 2 * h3[0];
                    coeffs.y = -3 * h1[0] + 4 * h2[0] - h3[0];
                    coeffs.z = 1 * h1[0];

                }

            } else {
                this.index = null;
                this.path = null;
                this.greenShapes = null;
                this.coeffs=new Vec3(0,0,0);

            }
        }
    }


    /**
     * Uses the cached club or, when there is none, the club for the surface at current, and writes
     * that club back to cached. The club's distance in meters sets how far along the path from
     * current to look. A club with no distance gives 0, so the search returns the path point
     * nearest current, or the locator position when current is within 20 m of it.
     */
    private vec2 findTargetPoint(IgClub cached[], vec2 current) {
        IgClub targetShape = (cached != null) ? cached[0] : null;

        if (targetShape == null) {
            targetShape = findNearestShape(current);
            if (cached != null) {
                cached[0] = targetShape;
            }
        }
        if (targetShape == null) {
            return null;
        }

        float maxOffset = ((targetShape.getDistance() != null) ? targetShape.getDistance().floatValue() : 0f) * this.hole.course.getPixelsPerMeter();

        vec2 newPoint = findClosestPoint(current, maxOffset, getPosition().toVec2(), Math.max(maxOffset, this.hole.course.getPixelsPerMeter() * 20));

        return newPoint;
    }


    private static final String BUNKER_PATH_DIR_SIGN = "IGMainPathDirectionSign";
    private static final String BUNKER_RELATION_KEY = "IGMainPathRelation";
    private static final String BUNKER_LEFT = "left";
    private static final String BUNKER_RIGHT = "right";

    /**
     * Returns the mesh index's shape list, which holds the ground surfaces gathered in loadHole.
     */
    public ArrayList<ShapeModel> getShapes() {
        return index.triangles;
    }




    /**
     * Resets lastPosition to zero before loading, so getPosition then uses the green center.
     */
    public TargetLocator withHole(HolePlanner hole) {
        this.lastPosition = new Vector2();
        loadHole(hole);
        return this;
    }

    /**
     * Height from the mesh at point; where the mesh has no sample, reuses the last height found,
     * or 0 before any.
     */
    public Vec3 getHeightPoint(Vector2 point) {
        float v[]=new float[1];
        if (index.sampleHeight(v,new vec2(point.x,point.y))) {
            this.lastHeight=v[0];
            return new Vec3(point.x, point.y,v[0]);
        }
        return new Vec3(point.x, point.y,this.lastHeight);

    }


    public Vector2 getPosition() {
        return this.lastPosition.isZero()?this.hole.getGreenCenterPoint():this.lastPosition;
    }


    /**
     * 100 m, expressed in pixels.
     */
    public float getSnapRadius() {
        return this.hole.course.getPixelsPerMeter() * 100;
    }

    /**
     * Sets only origin; getPosition is unaffected.
     */
    public void setPosition(Vector2 position) {
        origin.setValues(position.x,position.y);
    }


    public Set<ShotIndicator> findIndicators(Vec3 tee, Vec3 target) {

        Set<ShotIndicator> indicators = new LinkedHashSet<>(16);
        Vector2 location = getPosition();

        ArrayList<ShapePath> greenTargets = this.hole.findShapesOfType(IGShapeType.kIGShapeTypeGreen);

        final Set<ShapeModel> greenRound = new LinkedHashSet<>();

        final float maxRatio = 0.334f;

        float minDistance = 999999f;
        ShapeModel closestGreen = null;
        // A green model matches a green path when the radius gap and the center offset, each
        // divided by the path's farthest radius, combine to less than 0.334. For example, radius
        // 27 against 30, with the center 6 off, gives 0.1 and 0.2, about 0.22, which is a match.
        // The green model nearest the locator position is tracked as well.
        for (ShapeModel s : this.greenShapes) {
            if (s.shapeType == (IGShapeType.kIGShapeTypeGreen)) {
                for (ShapePath greenPath : greenTargets) {
                    vec2 center = greenPath.getCentroid().toVec2();
                    float distance = vec2.vec2distance(center, vec2.vec2xy(s.center));
                    float maxRadius = greenPath.farthestDistance();

                    float radiusDelta = Math.abs(maxRadius - s.radius)/maxRadius;
                    float positionDelta = distance/maxRadius;
                    if ((float) Math.sqrt(radiusDelta*radiusDelta + positionDelta*positionDelta) < maxRatio) {
                        greenRound.add(s);
                        break;
                    }
                }
                float distToPlayer=vec2.vec2distance(location.toVec2(),vec2.vec2xy(s.center));
                if (closestGreen==null || distToPlayer<minDistance){
                    closestGreen=s;
                    minDistance=distToPlayer;
                }
            }
        }


        if (greenRound.size() == 0 && closestGreen!=null) {
            //at least one green is always in to find own golfer green
            greenRound.add(closestGreen);
        }

        // Tags the matched greens for indicator use; only the one nearest the locator position is
        // marked preferred.
        for (ShapeModel s : greenRound) {
            s.userInfo.put("isGreenForIndicator", true);
            boolean isPreferred= s==closestGreen;
            s.userInfo.put("isPreferredGreenForIndicator", isPreferred);
        }

        // Pushes each shape's center forward by its radius along tee-to-target, and keeps the
        // shape when that point lies ahead of the tee, so shapes partly ahead still count.
        for (ShapeModel s : this.greenShapes) {
            Vec3 forward = Vec3.normalize(Vec3.sub(target, tee));
            Vec3 offsetVector = Vec3.scale(forward, s.radius);
            Vec3 offsetCenter = Vec3.add(s.center, offsetVector);
            Vec3 vecToOffset = Vec3.sub(offsetCenter, tee);
            float dot = Vec3.dot(vecToOffset, Vec3.sub(target, tee));

            if (dot > 0) {
                indicators.addAll(ShotIndicator.collect(s, tee, target, this.path, this.hole.course));
            }
        }

        return indicators;
    }
    /**
     * Estimates the position along the path from the distances to the two sample ends as l =
     * h1/(h1+h2). For example, 30 and 90 give 0.25, which is then evaluated on the fitted curve.
     */
    public Vec3 heightAtPosition(Vector2 location) {
        float h1=vec2.vec2distance(location.toVec2(),this.path.pointAt(this.path.scaledLength(0.02f)));
        float h2=vec2.vec2distance(location.toVec2(),this.path.pointAt(this.path.scaledLength(0.98f)));
        float l=h1/(h1+h2);

        float v=this.coeffs.x*l*l+this.coeffs.y*l+this.coeffs.z;

        return new Vec3(location.x,location.y,v);

    }
    /**
     * Snaps to the path within the 100 m radius and returns the point with its mesh height.
     */
    public Vec3 snapPoint(Vec3 inputValue){

        return this.snapToPath(inputValue,this.getSnapRadius());
    }

    /**
     * The stop radius is 1.2 times radius, so an input that close to the locator position snaps
     * straight to it.
     */
    public Vec3 snapToPath(Vec3 inputValue,float radius){
        vec2 newValue=this.findClosestPoint(vec2.vec2xy(inputValue),radius,this.getPosition().toVec2(),1.2f*radius);
        return this.getHeightPoint(new Vector2(newValue));
    }



    IgClub findNearestShape(vec2 point) {

        return findShape(point,new vec2(getPosition().x,getPosition().y));

    }

    /**
     * Club for the surface type at point, given its distance from origin in meters.
     */
    public IgClub findShape(vec2 point,vec2 origin) {
        IGShapeType type = this.hole.course.getShapeTypeAt(new Vector2(point));

        float dist= vec2.vec2length(vec2.vec2sub(point,origin))/this.hole.course.getPixelsPerMeter();
        return IGClubCollection.INSTANCE.clubFor(type,dist);
    }


    /**
     * Searches from origin; returns null when no club can be found.
     */
    public Vector2 getTarget(IgClub[] cached) {
        vec2 selected=this.findTargetPoint(cached,this.origin);

        if (selected==null) return null;
        return new Vector2(selected);
    }




    /**
     * Finds the point on the path whose distance to {@code from} is closest to {@code distance}, penalising points
     * farther from {@code target} than {@code from} is. Returns {@code target} when {@code from} is already close to it.
     *
     * @return point on the path approximating the requested distance
     */
    public vec2 findClosestPoint(final vec2 from, final float distance, final vec2 target, float maxTDist) {

        float tdist = vec2.vec2distance(from, target);
        // Within the larger of maxTDist and distance, the target itself is returned; for example,
        // from 30 px away with a distance of 100 px, the result is the target.
        if (tdist < Math.max(maxTDist, distance)) {
            return target;
        }
        // Error is the gap between a path point's distance from from and the requested distance.
        // Points farther from target than from is get ten times the excess added. For example,
        // with tdist 300, a point 320 from target gains 200.
        float pl= this.path.minimizeDistance(new Function1<Float, vec2>() {
            @Override
            public Float apply(vec2 point) {
                float dist = vec2.vec2distance(point, from);
                float originDist = vec2.vec2distance(point, target);
                float error = Math.abs(dist - distance);
                if (originDist > tdist) {
                    error += (originDist - tdist) * 10;
                }
                return error;
            }
        },4);
        return this.path.pointAt(pl);
    }
}
