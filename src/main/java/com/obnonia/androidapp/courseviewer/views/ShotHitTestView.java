/*
 * Keeps the scene snapshot being shown and projects world points into this view's pixel
 * coordinates for hit testing. setShooting stores a new snapshot and marks the surface dirty. On
 * the GL thread, releaseRenderer then makes the snapshot's scene the active renderer, initialising
 * it from the previous one. projectPoint reads the camera and projection from the current
 * snapshot, so shooting must be set before it is called.
 */
package com.obnonia.androidapp.courseviewer.views;

import android.content.Context;
import android.graphics.Rect;

import com.obnonia.androidapp.application.Analytics;
import com.obnonia.fungolf.shared.utils.mathtype.Vec3;
import com.obnonia.fungolf.shared.utils.mathtype.Vec4;

import date.format.geometry.Vector2;
import app.golf.shotview.SceneSnapshot;
import app.course.Scene3D;

import timber.log.Timber;

public class ShotHitTestView extends ShotGLRenderer {
    public SceneSnapshot shooting;
    SceneSnapshot pendingShot;
    /**
     * Scene last made active on the GL thread; it may lag behind shooting until the next flush.
     */
    Scene3D renderer;

    public ShotHitTestView(Context context) {
        super(context);
    }

    @Override
    void releaseRenderer() {
        SceneSnapshot sceneSnapshot = this.pendingShot = this.shooting;
        // With no snapshot, the current renderer stays in place.
        if (sceneSnapshot == null) {
            return;
        }
        Scene3D current = this.renderer;
        Scene3D scene3D = sceneSnapshot.scene;
        // If the snapshot holds the already active scene, initFrom receives null instead of the
        // scene itself.
        if (current == scene3D) {
            this.renderer = null;
        }
        scene3D.initFrom(this.renderer);
        this.renderer = this.pendingShot.scene;
    }

    // Projects a world point onto the view; returns false when it lies behind the camera.
    protected boolean projectPoint(Vec3 point, Vector2 returning) {
        Vec3 target = this.shooting.scene.getCamera().row1;
        Vec3 position = this.shooting.scene.getCamera().row0;
        boolean visible = false;
        if (point != null && target != null && position != null) {
            // A positive dot product of the camera's view direction (row1 minus row0) and the
            // direction to the point means the point is ahead. A point level with the camera gives
            // 0 and counts as behind.
            boolean inFront = Vec3.dot(Vec3.subtract(target, position), Vec3.subtract(point, position)) > 0.0f;
            if (inFront) {
                Vec4 vec4 = new Vec4(point.x, point.y, point.z, 1.0f);
                Vec4 transform;
                try {
                    Scene3D scene3D = this.shooting.scene;
                    transform = Vec4.transform(vec4, scene3D.computeViewProjection(scene3D.screenSize));
                } catch (Exception e) {
                    // A projection failure is reported to analytics and the log and treated as not
                    // visible.
                    Analytics analytics = Analytics.INSTANCE;
                    analytics.trackEvent("Error trying to compute modelViewProjectionMatrixForViewportSize. ");
                    analytics.logError(e);
                    Timber.e("Error trying to compute modelViewProjectionMatrixForViewportSize");
                    return false;
                }
                float w = transform.w;
                // A w of 0 cannot be divided by, so this returns false instead of producing
                // infinities.
                if (w == 0.0f) {
                    return false;
                }
                if (returning != null) {
                    transform.x /= w;
                    transform.y /= w;
                    transform.z /= w;
                    transform.w = 1.0f;
                    Rect rect = new Rect();
                    getDrawingRect(rect);
                    // Maps normalized device coordinates to pixels with y flipped: in a 1080 by
                    // 1920 rect, (0, 0) becomes (540, 960) and (1, 1) becomes (1080, 0).
                    returning.set(new Vector2((transform.x + 1.0f) * rect.width() / 2.0f, (1.0f - transform.y) * rect.height() / 2.0f));
                }
            }
            // Still returns true for a point ahead when returning is null, so callers can test
            // visibility without a target vector.
            visible = inFront;
        }
        return visible;
    }

    void setShooting(SceneSnapshot value) {
        // Setting the same snapshot again does not trigger a flush.
        if (value != this.shooting) {
            this.shooting = value;
            markDirty();
        }
    }
}
