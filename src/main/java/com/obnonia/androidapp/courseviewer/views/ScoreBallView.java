/*
 * Ball marker for a drive that picks one of seven ball drawables from the drive's stroke
 * difference. withIndicator stores the drive indicator, loads the matching drawable and records
 * its intrinsic width. setIndicator routes to it only for a new drive indicator. Placement adds
 * the view's offset to the given origin.
 */
package com.obnonia.androidapp.courseviewer.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welratix.golf.R;

import androidx.appcompat.content.res.AppCompatResources;

import date.format.geometry.Vector2;
import app.golf.shotview.DriveIndicator;
import app.golf.shotview.ShotIndicator;
import app.util2.ViewUtils;

public final class ScoreBallView extends BaseIndicatorView {
    private DriveIndicator indicator;
    private ImageView ballImage;
    private final Vector2 offset = new Vector2();
    private float minWidth;

    private final int ballResourceFor(DriveIndicator indicator) {
        Integer strokeDifference = indicator.getDrive().getStrokeDifference();
        // Null picks the no-score ball; -2 or lower picks eagle, -1 birdie, 0 par, 1 bogey and 2
        // double. 3 and above fall through to triple, so -5 gives eagle and 4 gives triple.
        return strokeDifference == null ? R.drawable.no_score_ball : (strokeDifference != null && strokeDifference.intValue() <= -2) ? R.drawable.eagle_ball : (strokeDifference != null && strokeDifference.intValue() == -1) ? R.drawable.birdie_ball : (strokeDifference != null && strokeDifference.intValue() == 0) ? R.drawable.par_ball : (strokeDifference != null && strokeDifference.intValue() == 1) ? R.drawable.bogey_ball : (strokeDifference != null && strokeDifference.intValue() == 2) ? R.drawable.double_ball : R.drawable.triple_ball;
    }

    public ScoreBallView(Context context) {
        super(context);
        inflateLayout();
    }

    private final void inflateLayout() {
        FrameLayout.inflate(getContext(), R.layout.shot_indicator3d, this);
        this.ballImage = (ImageView) findViewById(R.id.ball_image);
    }

    private final Drawable loadBallDrawable(DriveIndicator indicator) {
        return AppCompatResources.getDrawable(getContext(), ballResourceFor(indicator));
    }

    @Override
    public void setIndicator(ShotIndicator indicator) {
        // Non-drive indicators and the instance already held are ignored, so the drawable is
        // reloaded only for a new drive indicator.
        if ((indicator instanceof DriveIndicator) && indicator != this.indicator) {
            withIndicator((DriveIndicator) indicator);
        }
    }

    /**
     * Holds the intrinsic width of the last successfully loaded ball drawable, 0 before any load.
     */
    public final float getKMinWidth$TagHeuerGolf_Mobile_2_3_1_chinaRelease() {
        return this.minWidth;
    }

    public final void setKMinWidth$TagHeuerGolf_Mobile_2_3_1_chinaRelease(float minWidth) {
        this.minWidth = minWidth;
    }

    public final ScoreBallView withIndicator(DriveIndicator indicator) {
        // The indicator is kept even if the drawable fails to load; minWidth and the image then
        // keep their previous values.
        this.indicator = indicator;
        Drawable loadBallDrawable = loadBallDrawable(indicator);
        if (loadBallDrawable != null) {
            setKMinWidth$TagHeuerGolf_Mobile_2_3_1_chinaRelease((float) loadBallDrawable.getIntrinsicWidth());
            ImageView imageView = this.ballImage;
            if (imageView != null) {
                imageView.setImageDrawable(loadBallDrawable);
            }
        }
        return this;
    }

    @Override
    public ShotIndicator getIndicator() {
        return this.indicator;
    }

    @Override
    public void placeWithOffset(int x, int y) {
        // Offset components are truncated to int before being added to the origin.
        ViewUtils.placeView(this, x + ((int) this.offset.x), y + ((int) this.offset.y), false, true);
    }

    @Override
    public void release() {
    }
}
