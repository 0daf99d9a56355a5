/*
 * Builds an on-map target marker from two views: an IndicatorImageView icon and a label container
 * inflated from a layout. addViews puts both into a parent and remove detaches them. Text setters
 * store the primary and remaining-distance strings, and refreshLabels derives label visibility,
 * text size and a suggested or plain background from them. The scale, rotation and tilt fields
 * feed applyTransform, while placeWithOffset and the offset animator position both views from one
 * shared vertical offset. inflate must run before any setter or placement, since every view field
 * is null until then; create does both steps.
 */
package app.course;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welratix.golf.R;

import app.util2.ViewUtils;
import date.format.geometry.Vector2;

public class TargetIndicator implements MapController {

    private String primaryText;
    private String remainDistanceText;

    private ViewGroup container;
    private ImageView targetIcon;

    private TextView distanceLabel;
    private TextView remainDistanceLabel;

    private Context context;

    private float scaleX;
    private float scaleY;
    /**
     * rotation is in radians. tilt drives both the icon's vertical foreshortening and the label
     * shift, and it is used as a divisor only when it is nonzero.
     */
    private float rotation;
    private float tilt;

    /**
     * Current vertical shift applied to both views. The animator and placeWithOffset share it, and
     * getCurrentOffset returns this live instance.
     */
    private Vector2 offset = new Vector2();
    private boolean suggested;

    /**
     * Consumes down, move, up and cancel on the icon and the container, and any other action
     * returns false. Only a down starts a drag, using an empty plain-text clip, a
     * ShotDragShadowBuilder shadow of the icon, and the icon itself as the drag's local state.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    ClipData data = ClipData.newPlainText("", "");
                    ShotDragShadowBuilder shadowBuilder = new ShotDragShadowBuilder(targetIcon);
                    targetIcon.startDrag(data, shadowBuilder, targetIcon, 0);
                    return true;
                }

                case MotionEvent.ACTION_MOVE: {
                    return true;
                }

                case MotionEvent.ACTION_UP: {
                    return true;
                }

                case MotionEvent.ACTION_CANCEL: {
                    return true;
                }
            }

            return false;
        }
    };


    public static TargetIndicator create(Context context, View parent) {
        return new TargetIndicator(context).inflate((ViewGroup) parent);
    }

    public TargetIndicator(Context context) {
        this.context = context;
    }


    private void refreshLabels() {
    	// A missing or empty primary text hides the whole container, so the remaining-distance
    	// text is never shown on its own.
    	if (this.primaryText == null || this.primaryText.length() == 0) {
    		this.container.setVisibility(View.GONE);
    		return;
    	}
    	this.container.setVisibility(View.VISIBLE);

        this.distanceLabel.setText(this.primaryText != null ? this.primaryText : "");
        this.remainDistanceLabel.setText(this.remainDistanceText != null ? this.remainDistanceText : "");

        // When a remaining-distance line is shown, the primary label uses 17.5 instead of 19.5.
        // Without it, that line is GONE and takes no layout space.
        if (this.remainDistanceText != null && this.remainDistanceText.length() != 0) {
            if (remainDistanceLabel.getVisibility() != View.VISIBLE) {
                remainDistanceLabel.setVisibility(View.VISIBLE);
            }

            distanceLabel.setTextSize(17.5f);
        } else {
            remainDistanceLabel.setVisibility(View.GONE);
            distanceLabel.setTextSize(19.5f);
        }

        container.setBackgroundResource(suggested ? R.drawable.blue_background_indicator : R.drawable.purple_background_indicator);
    }

    private void updateLayout() {
        // Centres the container horizontally on the icon while keeping the container's own current
        // vertical centre.
        int x = (int) ViewUtils.centerOnScreen(getTargetIcon()).x;
        int y = (int) ViewUtils.centerOnScreen(container).y;
        ViewUtils.placeView(this.container, x, y, true, false);
    }

    private ValueAnimator createOffsetAnimator(float start, float end) {
        // Runs for 125 ms with a fast-out-linear-in curve. Each frame moves the views by the
        // change since the previous frame rather than to an absolute position.
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{start, end});
        animator.setInterpolator(new androidx.interpolator.view.animation.FastOutLinearInInterpolator());
        animator.setDuration(125L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float newY = (Float) animator.getAnimatedValue();
                // Subtracting the stored offset and adding the new value applies only the delta.
                // With offset.y at -20 and newY at -30, the icon moves up 10 px.
                float y = targetIcon.getY();
                targetIcon.setY(y - offset.y + newY);


                // Icon height in pixels plus (int)(6 / tilt) when tilt is nonzero; tilt 0.5 adds
                // 12. It is added and then removed again below, so the container gets the same
                // delta as the icon.
                int targetHeight = targetIcon.getLayoutParams().height + (tilt != 0 ? (int) (6 / tilt) : 0);

                float y2 = container.getY();
                container.setY(y2 - offset.y + (float) targetHeight + newY - (float) targetHeight);


                // Recording the applied value is what keeps the next frame's delta correct; if
                // offset.y fell out of step, both views would drift.
                offset.y = newY;
            }
        });

        return animator;
    }

    /**
     * Updates the field and both views. applyTransform then overrides the icon's Y scale with a
     * tilt-adjusted value but leaves the container's scale alone.
     */
    private void setScaleX(float scale) {
        this.scaleX = scale;
        this.targetIcon.setScaleX(scale);
        this.container.setScaleX(scale);
    }

    private void setScaleY(float scale) {
        this.scaleY = scale;
        this.targetIcon.setScaleY(scale);
        this.container.setScaleY(scale);
    }

    public void setVisibility(int visibility) {
        // getVisibility reads only the icon, so both views are kept in step here.
        this.targetIcon.setVisibility(visibility);
        this.container.setVisibility(visibility);
    }

    void applyTransform() {
        // Only the icon gets these scales. On the Y axis, tilt 0.6 gives sqrt(1 - 0.36) = 0.8
        // times scaleY, and any tilt of magnitude 1 or more gives 0.
        this.targetIcon.setScaleX(1.0f * this.scaleX);
        // Foreshorten the icon vertically as the view tilts
        this.targetIcon.setScaleY((float) Math.sqrt(Math.max(0.0d, (double) (1.0f - (this.tilt * this.tilt)))) * this.scaleY);

        // The radian value becomes an X-axis rotation in degrees; 0.5 rad is about 28.6 degrees.
        float rotation = (float) Math.toDegrees((double) this.rotation);
        this.targetIcon.setRotationX(rotation);

        // Both labels slide down 6 px per unit of tilt, so tilt 0.5 moves them 3 px.
        float translation = this.tilt * 6.0f;
        this.distanceLabel.setTranslationY(translation);
        this.remainDistanceLabel.setTranslationY(translation);
    }

    @Override
    public void reset() {
        // Animates the offset from 0 to the default of 40 dp upward, lifting the icon and the
        // container together.
        createOffsetAnimator(0.0f, (float) createDefaultOffset().y).start();
    }

    @Override
    public void animateCamera(boolean reset, final Runnable cb) {
        // Reverse of reset: brings the offset from the default back to 0. cb must be non-null,
        // since it is run unconditionally when the animation ends.
        ValueAnimator createOffsetAnimator = createOffsetAnimator((float) createDefaultOffset().y, 0.0f);
        createOffsetAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                cb.run();
            }
        });

        createOffsetAnimator.start();
    }


    @Override
    public void placeWithOffset(int x, int y) {
        // Both views are placed at the given point shifted by the current offset, so a running
        // offset animation and later placements agree.
        ViewUtils.placeView(this.targetIcon, x, (int) (y + this.offset.y), false, false);
        // Same icon-height-plus-tilt term as the animator uses. A 105 px icon at tilt 0 puts the
        // container 105 px above the icon.
        int height = this.targetIcon.getLayoutParams().height + (tilt != 0 ? (int) (6 / tilt) : 0);

        // The label container sits above the icon
        ViewUtils.placeView(this.container, x, ((int) (y + this.offset.y)) - height, false, false);
    }

    public Vector2 createDefaultOffset() {
        // Converted to pixels with the icon's context; a negative y places the marker above the
        // placement point.
        return new Vector2(0.0f, ViewUtils.dpToPx(targetIcon.getContext(), -40.0f));
    }

    @Override
    public Vector2 getCurrentOffset() {
        return this.offset;
    }

    public void addViews(ViewGroup parent) {
        parent.addView(targetIcon);
        parent.addView(container);
    }

    public void addViewsAt(ViewGroup parent, int index) {
        // Only the icon goes to the index; the container is appended after all of the parent's
        // existing children.
        parent.addView(targetIcon, index);
        parent.addView(container);
    }


    public Vector2 getIconOffset() {
        return ViewUtils.centerOnScreen(getTargetIcon());
    }

    public String getRemainDistanceText() {
        return remainDistanceText;
    }

    public View getTargetIcon() {
        return targetIcon;
    }

    public View getContainer() {
        return container;
    }

    public int getVisibility() {
        return targetIcon.getVisibility();
    }

    public TargetIndicator inflate(ViewGroup parent) {
        // The icon is a 35 dp square and shares touchListener with the container, so touching
        // either one starts the same drag.
        targetIcon = new IndicatorImageView(context);
        int size = (int) ViewUtils.dpToPx(parent.getContext(), 35);
        targetIcon.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
        targetIcon.setImageResource(R.drawable.ic_target_indicator3d);
        targetIcon.setOnTouchListener(touchListener);

        // Inflated without attaching to the parent; addViews or addViewsAt attach it later.
        container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.target_indicator3d, parent, false);
    	container.setOnTouchListener(touchListener);
        distanceLabel = (TextView) container.findViewById(R.id.distance_label);
        remainDistanceLabel = (TextView) container.findViewById(R.id.remain_distance_label);
        remainDistanceLabel.setTextSize(17.5f);

        // primaryText is still null at this point, so this hides the container until a primary
        // text is set.
        refreshLabels();
        return this;
    }

    public void remove() {
        ViewUtils.detach(targetIcon);
        ViewUtils.detach(container);
    }

    public void setSuggested(boolean suggested) {
        // Only an actual change triggers a refresh, which swaps the background.
        if (suggested == this.suggested) {
            return;
        }

        this.suggested = suggested;
        refreshLabels();
    }

    public void setPrimaryText(String primaryText) {
        // new String(primaryText) throws on null, so callers must pass non-null text. An unchanged
        // value skips the refresh.
        if (this.primaryText == null || !this.primaryText.equals(primaryText)) {
            this.primaryText = new String(primaryText);
            distanceLabel.setText(this.primaryText);
            refreshLabels();
        }
    }


    public void setRemainDistanceText(String remainDistanceText) {
        // Unlike the primary text, null is accepted and stored, which hides the second line. A
        // change also recentres the container over the icon.
        if (this.remainDistanceText == null || !this.remainDistanceText.equals(remainDistanceText)) {
            this.remainDistanceText = remainDistanceText;
            remainDistanceLabel.setText(this.remainDistanceText);
            refreshLabels();
            updateLayout();
        }
    }

    public void setRotation(float rotation) {
        // Exact float comparison skips redundant transforms. setScale has no such check and always
        // reapplies.
        if (rotation == this.rotation) {
            return;
        }
        this.rotation = rotation;
        applyTransform();
    }

    public void setScale(float scaleX, float scaleY) {
        setScaleX(scaleX);
        setScaleY(scaleY);
        applyTransform();
    }

    public void setTilt(float tilt) {
        if (tilt == this.tilt) {
            return;
        }
        this.tilt = tilt;
        applyTransform();
    }

}
