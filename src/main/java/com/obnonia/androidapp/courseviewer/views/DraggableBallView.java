/*
 * Golf-ball marker view that holds one shot indicator and can be dragged: a touch-down starts a
 * platform drag with a custom shadow and this view as local state. Its position is a base point
 * plus a mutable offset. placeWithOffset adds the offset when laying out, while reset and
 * animateCamera animate only the offset's y between zero and a hidden value 30dp above, shifting
 * the view as they go. attachIndicator has to run before the ball image shows anything, since it
 * is what loads the drawable.
 */
package com.obnonia.androidapp.courseviewer.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welratix.golf.R;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import date.format.geometry.Vector2;
import app.golf.shotview.ShotIndicator;
import app.course.MapController;
import app.course.ShotDragShadowBuilder;
import app.util2.ViewUtils;

public class DraggableBallView extends BaseIndicatorView implements MapController {
    private ImageView ballImage;
    /**
     * Intrinsic width in pixels of the loaded ball drawable; it stays 0 until attachIndicator
     * runs.
     */
    float imageWidth = 0.0f;
    private ShotIndicator indicator;
    /**
     * Shared offset instance: getCurrentOffset hands out this object itself, so callers that
     * change it move the view on the next placement or animation frame.
     */
    private Vector2 offset = new Vector2();

    // Animates the vertical offset while keeping the view's base position.
    private ValueAnimator animateOffset(float from, float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.setDuration(125L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float floatValue = (Float) valueAnimator.getAnimatedValue();
                // Strip the old offset from the current position to recover the base point before
                // replacing offset.y. For example, Y 100 with offset -20 gives base 120, and a new
                // value of -10 then puts the view at 110.
                float x = DraggableBallView.this.getX() - DraggableBallView.this.offset.x;
                float y = DraggableBallView.this.getY() - DraggableBallView.this.offset.y;
                DraggableBallView.this.offset.y = floatValue;
                DraggableBallView draggableBallView = DraggableBallView.this;
                draggableBallView.setX(x + draggableBallView.offset.x);
                draggableBallView = DraggableBallView.this;
                draggableBallView.setY(y + draggableBallView.offset.y);
            }
        });
        return animator;
    }

    public DraggableBallView(Context context) {
        super(context);
        inflateLayout();
    }

    private final void inflateLayout() {
        FrameLayout.inflate(getContext(), R.layout.shot_indicator3d, this);
        this.ballImage = (ImageView) findViewById(R.id.ball_image);
    }

    private final Drawable loadBallDrawable() {
        return AppCompatResources.getDrawable(getContext(), R.drawable.golf_ball);
    }

    @Override
    public ShotIndicator getIndicator() {
        return this.indicator;
    }

    @Override
    public void reset() {
        // Always starts from zero rather than the current offset, so a reset during the reveal
        // makes the ball jump back to the base before sliding up.
        animateOffset(0.0f, hiddenOffset().y).start();
    }

    @Override
    public void setIndicator(ShotIndicator shotIndicator) {
        // Only swaps the reference; unlike attachIndicator, it does not reload the drawable or
        // touch imageWidth.
        if (shotIndicator != this.indicator) {
            this.indicator = shotIndicator;
        }
    }

    DraggableBallView attachIndicator(ShotIndicator shotIndicator) {
        this.indicator = shotIndicator;
        // Lets the child image draw outside this frame's bounds.
        setClipChildren(false);
        Drawable loadBallDrawable = loadBallDrawable();
        this.imageWidth = (float) loadBallDrawable.getIntrinsicWidth();
        this.ballImage.setImageDrawable(loadBallDrawable);
        return this;
    }

    public Vector2 hiddenOffset() {
        // Negative y puts the hidden position 30dp above the base point, converted to pixels for
        // this context's density.
        return new Vector2(0.0f, ViewUtils.dpToPx(getContext(), -30.0f));
    }

    @Override
    public void animateCamera(boolean animated, Runnable onEnd) {
        // The reveal runs the reverse of reset, from hidden back to zero, and calls onEnd only
        // once the animation finishes.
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
        // The float offset is truncated toward zero, so origin (100, 200) with offset (0, -45.7)
        // places the view at (100, 155).
        ViewUtils.placeView(this, originX + ((int) this.offset.x), originY + ((int) this.offset.y), false, true);
    }

    @Override
    public Vector2 getCurrentOffset() {
        return this.offset;
    }

    public void setCurrentOffset(Vector2 value) {
        // Writes into the existing offset object, so references obtained earlier from
        // getCurrentOffset keep tracking the view.
        this.offset.set(value);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        int actionMasked = event.getActionMasked();
        // 0 is ACTION_DOWN: begin a drag with an empty plain-text clip, a shot shadow and this
        // view as local state, so a drop target can recover the view.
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

    @Override
    public void release() {
    }
}
