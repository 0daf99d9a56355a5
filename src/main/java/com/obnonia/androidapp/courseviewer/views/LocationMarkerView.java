/*
 * Shows the user's location marker over the hole view as a 48dp square layout holding one padded
 * image. Like the ball views, it keeps a base position plus an offset whose y reset and
 * animateCamera animate between zero and a hidden value 40dp above, and a touch-down starts a drag
 * of the marker. Setters for detached state, rotation angle and view-angle cosine update the image
 * only when the value changes. Build it through create, since the image is only made in init and
 * those setters dereference it.
 */
package com.obnonia.androidapp.courseviewer.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welratix.golf.R;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import date.format.geometry.Vector2;
import app.course.MapController;
import app.course.ShotDragShadowBuilder;
import app.util2.ViewUtils;

public class LocationMarkerView extends LinearLayout implements MapController {
    private boolean detached;
    /**
     * Same object that getCurrentOffset returns; setCurrentOffset writes into it rather than
     * replacing it.
     */
    private Vector2 offset = new Vector2();
    private IG3DInteractiveHoleView openGlView;
    /**
     * In radians; converted to degrees when applied as the image's X rotation.
     */
    private float rotationAngle;
    private ImageView markerImage;
    /**
     * Cosine of the viewing angle: 1 flattens the marker completely, while 0 leaves it at full
     * height.
     */
    private float viewAngleCosine;

    // Animates the vertical offset while keeping the view's base position.
    private ValueAnimator animateOffset(float from, float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.setDuration(125L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float floatValue = (Float) valueAnimator.getAnimatedValue();
                // Recovers the base point by removing the old offset before the new y is stored,
                // so the view moves only by the change. With X 50 and offset x 0, it stays at 50
                // while y follows the animation.
                float x = LocationMarkerView.this.getX() - LocationMarkerView.this.offset.x;
                float y = LocationMarkerView.this.getY() - LocationMarkerView.this.offset.y;
                LocationMarkerView.this.offset.y = floatValue;
                LocationMarkerView locationMarkerView = LocationMarkerView.this;
                locationMarkerView.setX(x + locationMarkerView.offset.x);
                locationMarkerView = LocationMarkerView.this;
                locationMarkerView.setY(y + locationMarkerView.offset.y);
            }
        });
        return animator;
    }

    @Override
    public Vector2 getCurrentOffset() {
        return this.offset;
    }

    public Vector2 hiddenOffset() {
        // 40dp above the base point, 10dp more than the ball view uses.
        return new Vector2(0.0f, ViewUtils.dpToPx(getContext(), -40.0f));
    }

    public static LocationMarkerView create(Context context) {
        // The side length is truncated to whole pixels; at density 2.0 this gives 96.
        int dpToPx = (int) ViewUtils.dpToPx(context, 48.0f);
        return new LocationMarkerView(context).init(new Rect(0, 0, dpToPx, dpToPx));
    }

    public LocationMarkerView(Context context) {
        super(context);
    }

    @Override
    public void reset() {
        // Starts at zero regardless of the current offset, then slides the marker up to the hidden
        // position.
        animateOffset(0.0f, hiddenOffset().y).start();
    }

    @Override
    public void animateCamera(boolean animated, Runnable onEnd) {
        // Reveals from hidden back to zero; onEnd runs after the animation completes.
        ValueAnimator animateOffset = animateOffset(hiddenOffset().y, 0.0f);
        animateOffset.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                onEnd.run();
            }
        });
        animateOffset.start();
    }

    @Override
    public void placeWithOffset(int originX, int originY) {
        // The offset is truncated to int before being added, as in the ball views, but the last
        // flag passed to placeView is false here.
        ViewUtils.placeView(this, originX + ((int) this.offset.x), originY + ((int) this.offset.y), false, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        int actionMasked = event.getActionMasked();
        // ACTION_DOWN (0) starts a platform drag with this view as local state. MOVE, UP and
        // CANCEL are then consumed, and anything else is declined.
        if (actionMasked == 0) {
            startDrag(ClipData.newPlainText("", ""), new ShotDragShadowBuilder(this), this, 0);
            return true;
        } else if (actionMasked == 2) {
            return true;
        } else {
            if (actionMasked == 1) {
                return true;
            }
            if (actionMasked != 3) {
                return false;
            }
            return true;
        }
    }

    public void setOpenGLView(IG3DInteractiveHoleView openGlView) {
        this.openGlView = openGlView;
    }

    @Override
    public void setDetached(boolean detached) {
        // Skips redundant resource loads; the initial false matches the image that init sets.
        if (detached != this.detached) {
            this.detached = detached;
            if (detached) {
                this.markerImage.setImageResource(R.drawable.my_location_detached);
            } else {
                this.markerImage.setImageResource(R.drawable.my_location);
            }
        }
    }

    public void setRotationAngle(float angle) {
        if (angle != this.rotationAngle) {
            this.rotationAngle = angle;
            updateTransform();
        }
    }

    public void setViewAngleCosine(float value) {
        if (value != this.viewAngleCosine) {
            this.viewAngleCosine = value;
            updateTransform();
        }
    }

    public void setAnimating(boolean value) {
    }

    public void setCurrentOffset(Vector2 value) {
        this.offset.set(value);
    }

    LocationMarkerView init(Rect position) {
        // Width and height come from right and bottom, which equal the size only because create
        // passes a rect at the origin.
        setLayoutParams(new LayoutParams(position.right, position.bottom));
        // Children may draw outside bounds and padding, so the rotated image is not clipped.
        setClipChildren(false);
        setClipToPadding(false);
        LayoutParams layoutParams = new LayoutParams(position.right, position.bottom);
        this.markerImage = new ImageView(getContext());
        ImageView imageView = this.markerImage;
        // 12dp on each side leaves a 24dp drawable area inside the 48dp square.
        int padding = (int) ViewUtils.dpToPx(imageView.getContext(), 12.0f);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(layoutParams));
        this.markerImage.setImageResource(R.drawable.my_location);
        addView(this.markerImage);
        return this;
    }

    // Flattens the marker by the view angle and tilts it by the rotation angle.
    void updateTransform() {
        ImageView imageView = this.markerImage;
        // The X scale just mirrors the container's own scale.
        imageView.setScaleX(getScaleX() * 1.0f);
        imageView = this.markerImage;
        // The height factor is sqrt(1 - c²), the sine of the view angle, so c = 0.6 gives 0.8.
        // max(0, …) keeps a cosine slightly above 1 from producing NaN.
        imageView.setScaleY(((float) Math.sqrt(Math.max(0.0d, (double) (1.0f - (this.viewAngleCosine * this.viewAngleCosine))))) * getScaleY());
        float degrees = (float) Math.toDegrees((double) this.rotationAngle);
        imageView = this.markerImage;
        imageView.setRotationX(degrees);
    }
}
