package app.course;

import android.graphics.Rect;

import app.util2.ViewUtils;

import com.obnonia.androidapp.courseviewer.views.IG3DInteractiveHoleView;
import com.obnonia.fungolf.shared.utils.mathtype.Mat4;
import com.obnonia.fungolf.shared.utils.mathtype.Vec3;
import com.obnonia.fungolf.shared.utils.mathtype.Vec4;
import com.obnonia.fungolf.shared.utils.mathtype.vec2;

import date.format.functions.Callback;
import date.format.functions.DistanceBlock;
import date.format.geometry.Size2;
import date.format.geometry.Vector2;

import java.util.ArrayList;

/**
 * HoleTargetFinder finds a 3D target given a 2D screen coordinate
 */
public class HoleTargetFinder
{
    /**
     * Set by configure; buildTriangles and pickPoint read its camera, context and drawing rect.
     */
    private IG3DInteractiveHoleView view;
    private ArrayList<ShapeModel> shapes;
    private ArrayList<HoleTriangle> triangles;

    /**
     * build list of visible triangles from which to search.
     */
    private void buildTriangles()
    {
        // find proper count of triangles
        int count = 0;
        for(ShapeModel shape : shapes)
        {
            // Each triangle takes three indices, so 12 indices give 4 triangles; this only sizes
            // the list's initial capacity.
            count += shape.indexCount() / 3;
        }

        // compute visibility and iterate, adding visible triangles
        triangles = new ArrayList<>(count);

        // project a world point into view coordinates using the current camera
        final Vec3 eyeToTargetDirection = Vec3.subtract(view.shooting.scene.getCamera().row1, view.shooting.scene.getCamera().row0);
        final Vec3 worldPointOnTargetPlane = view.shooting.scene.getCamera().row0;
        final Mat4 worldToViewMatrix = view.shooting.scene.computeViewProjection(view.getViewCenter());
        // Screen positions are in dp, so the points passed to pickPoint must be in dp too.
        final Size2 view_size = new Size2(
                ViewUtils.pxToDp(view.getContext(), ViewUtils.drawingRect(view).width()),
                ViewUtils.pxToDp(view.getContext(), ViewUtils.drawingRect(view).height())
        );

        final Callback<Boolean, Vec3, Vector2> projectWorldPointIntoView =  new Callback<Boolean, Vec3, Vector2>() {
            @Override
            public Boolean call(Vec3 worldPoint, Vector2 retPt)
            {
                // A point counts as visible only if it lies in front of the plane through the eye
                // facing the target; w is not checked.
                boolean visible = Vec3.dot(eyeToTargetDirection, Vec3.subtract(worldPoint, worldPointOnTargetPlane)) > 0.f;
                if(visible)
                {
                    Vec4 sp = Vec4.transform(new Vec4(worldPoint.x,  worldPoint.y, worldPoint.z, 1.f), worldToViewMatrix);

                    // When w is zero the point still reports visible, but retPt is left as it was.
                    if(sp.w != 0.f)
                    {
                        if(retPt != null)
                        {
                            sp.x /= sp.w;
                            sp.y /= sp.w;
                            sp.z /= sp.w;
                            sp.w = 1.f;

                            // Maps x from -1..1 to 0..width and flips y so it grows downward.
                            // Example: width 360 and x 0.5 give 1.5 * 360 / 2 = 270.
                            retPt.set(
                                    new Vector2(
                                            (sp.x + 1.f) * view_size.width / 2.f,
                                            (1.f - sp.y) * view_size.height / 2.f
                                    )
                            );
                        }
                    }
                }
                return visible;
            }
        };

        for(ShapeModel shape : shapes)
        {
            shape.forEachTriangle(new DistanceBlock<Void, Vec3, Vec3, Vec3>() {
                @Override
                public Void process(Vec3 v1, Vec3 v2, Vec3 v3)
                {
                    HoleTriangle triangle = new HoleTriangle();

                    triangle.worldVertices[0] = v1;
                    triangle.worldVertices[1] = v2;
                    triangle.worldVertices[2] = v3;

                    boolean visibleTriangle = true;
                    for(int i = 0; i < 3; i++)
                    {
                        // The projection writes into this stored Vector2, filling screenVertices
                        // in place.
                        Vector2 point = triangle.screenVertices[i];
                        visibleTriangle = visibleTriangle & projectWorldPointIntoView.call(triangle.worldVertices[i], point);
                        // One vertex behind the eye drops the whole triangle.
                        if(!visibleTriangle) break;
                    }

                    if(visibleTriangle)
                    {
                        Vector2 min = null, max = null;
                        for(int i = 0; i < 3; i++)
                        {
                            // The first vertex seeds min and max before the comparisons.
                            if (i == 0)
                            {
                                min = triangle.screenVertices[i];
                                max = min;
                            }
                            min = new Vector2(
                                    Math.min(min.x, triangle.screenVertices[i].x),
                                    Math.min(min.y, triangle.screenVertices[i].y)
                            );
                            max = new Vector2(
                                    Math.max(max.x, triangle.screenVertices[i].x),
                                    Math.max(max.y, triangle.screenVertices[i].y)
                            );
                        }
                        // The float bounds are truncated to int for the Rect.
                        triangle.bounds = new Rect((int)min.x, (int)min.y, (int)max.x, (int)max.y);
                        triangles.add(triangle);
                    }

                    return null;
                }
            });
        }
    }

    /**
     * configure the finder for the given view.
     * @param shapes collection of shapes whose triangles are used
     * @param view view in which it is used
     * @return the current object
     */
    public HoleTargetFinder configure(ArrayList<ShapeModel> shapes, IG3DInteractiveHoleView view)
    {
        this.view = view;
        this.shapes = shapes;

        return this;
    }

    /**
     * Find the point on the components (map), given a 2D coordinate
     * @param screenPoint touched screen location
     * @param didHit whether the call point is contained within a component, or if it is a mock one
     * @return the 3D point on the components
     */
    public Vec3 pickPoint(Vector2 screenPoint, boolean[] didHit)
    {
        // point of interest
        Vec3 poi = new Vec3();
        // Triangles are rebuilt on every pick from the current shapes, view and camera.
        buildTriangles();

        if(triangles.size() > 0)
        {
            boolean found = false;
            boolean hit = false;
            float minDist = Float.MAX_VALUE;
            float minScreenDist = Float.MAX_VALUE;
            HoleTriangle bestClosestTriangle = null;
            Vec3 eventSource = view.shooting.scene.getCamera().row0;

            // iterate all visible triangles in search of picked point
            for(HoleTriangle trigon : triangles)
            {
                // if within bounds of triangle, try to pick in triangle
                if (trigon.bounds.contains((int) screenPoint.x, (int) screenPoint.y))
                {
                    boolean abort = false;

                    // check finer picking within triangle
                    Vector2 p0 = trigon.screenVertices[0];
                    Vector2 p1 = trigon.screenVertices[1];
                    Vector2 p2 = trigon.screenVertices[2];

                    // Compute vectors
                    float v0x = p1.x - p0.x, v0y = p1.y - p0.y;
                    float v1x = p2.x - p0.x, v1y = p2.y - p0.y;
                    float v2x = screenPoint.x - p0.x, v2y = screenPoint.y - p0.y;

                    // Compute barycentric coordinates from 2D cross products
                    float denom = v0y * v1x - v0x * v1y;
                    // u weights p1 and v weights p2. Example: p0 (0,0), p1 (10,0), p2 (0,10),
                    // point (2,3) give denom -100, u 0.2 and v 0.3.
                    float v = (v0y * v2x - v0x * v2y) / denom;
                    float u = (v1x * v2y - v1y * v2x) / denom;

                    if(u >= 0.f && u <= 1.f && v >= 0.f && v <= 1.f && (u+v) <= 1.f)
                    {
                        // triangle was picked, get its distance from eyeSource
                        // the point is in its barycentric coordinates
                        final Vec3 worldPoint = Vec3.add(trigon.worldVertices[0],
                                Vec3.add(
                                        Vec3.scale(Vec3.subtract(trigon.worldVertices[1], trigon.worldVertices[0]), u),
                                        Vec3.scale(Vec3.subtract(trigon.worldVertices[2], trigon.worldVertices[0]), v)
                                )
                        );
                        final float distance = Vec3.distance(worldPoint, eventSource);
                        hit = true;
                        // Among overlapping hits, the one nearest the eye wins.
                        if (distance < minDist)
                        {
                            minDist = distance;
                            poi = worldPoint;
                        }
                    }
                    else
                    {
                        // Only the first bounds match that misses its triangle sets an
                        // extrapolated point; later misses leave poi alone, though a later real
                        // hit still replaces it.
                        abort = found;
                        if(!abort)
                        {
                            // within the bounds but outside the triangle: extrapolate from its barycentric coordinates
                            poi = Vec3.add(trigon.worldVertices[0],
                                    Vec3.add(
                                            Vec3.scale(Vec3.subtract(trigon.worldVertices[1], trigon.worldVertices[0]), u),
                                            Vec3.scale(Vec3.subtract(trigon.worldVertices[2], trigon.worldVertices[0]), v)
                                    )
                            );
                        }
                    }

                    // found also turns true after an extrapolation; didHit follows only real hits.
                    if(!abort) found = true;
                }
                else if(!found){
                    // keep the smallest distance from the centers to the screenPointPt center
                    vec2 screenDistance = new vec2(screenPoint.x - trigon.bounds.centerX(), screenPoint.y - trigon.bounds.centerY());
                    // Squared distance is enough for comparing, so no square root is taken.
                    float dist = vec2.vec2dot(screenDistance, screenDistance);
                    if(dist < minScreenDist)
                    {
                        minScreenDist = dist;
                        bestClosestTriangle = trigon;
                    }
                }
            }

            // if no triangle could be hit, get dummy point
            if(null != didHit) didHit[0] = hit;
            // Here no bounds matched, so every triangle went through the center test and
            // bestClosestTriangle comes from it.
            if(!found)
            {
                // for those cases where no screen triangle is found under screen point
                // find the relative location of the screen point in mockTrigon's image space, extrapolated in world space
                final HoleTriangle mockTrigon = bestClosestTriangle;
                Vector2 p0 = mockTrigon.screenVertices[0];
                Vector2 p1 = mockTrigon.screenVertices[1];
                Vector2 p2 = mockTrigon.screenVertices[2];

                // Compute vectors
                float v0x = p1.x - p0.x, v0y = p1.y - p0.y;
                float v1x = p2.x - p0.x, v1y = p2.y - p0.y;
                float v2x = screenPoint.x - p0.x, v2y = screenPoint.y - p0.y;

                // Compute barycentric coordinates from 2D cross products
                float denom = v0y * v1x - v0x * v1y;
                // Same formulas as above; weights outside 0..1 place poi on the triangle's plane
                // beyond its edges.
                float u = (v1x * v2y - v1y * v2x) / denom;
                float v = (v0y * v2x - v0x * v2y) / denom;

                poi = Vec3.add(mockTrigon.worldVertices[0],
                        Vec3.add(
                                Vec3.scale(Vec3.subtract(mockTrigon.worldVertices[1], mockTrigon.worldVertices[0]), u),
                                Vec3.scale(Vec3.subtract(mockTrigon.worldVertices[2], mockTrigon.worldVertices[0]), v)
                        )
                );
            }
        }
        else if(null != didHit) didHit[0] = false;
        // With no visible triangles, poi stays the default Vec3 and didHit is false.
        return poi;
    }
}
