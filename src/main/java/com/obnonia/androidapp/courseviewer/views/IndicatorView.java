/*
 * Pin-style marker view for one shot indicator: a ball drawable with a shadow beneath it, a label
 * showing a distance or subtitle, and an optional title. bind builds the child views once and
 * picks the drawable from the indicator's kind. setIndicator later swaps the indicator and reruns
 * updateBallLayout, release and updateDetail, which read only the fields bind stored. So bind must
 * run before setIndicator or any of those three methods.
 */
package com.obnonia.androidapp.courseviewer.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.golf.shotview.ShotIndicator;
import app.util2.ViewUtils;
import app.geo.DistanceFormatter;

import com.welratix.golf.R;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;

public class IndicatorView extends BaseIndicatorView {
    /**
     * Label of the bound indicator. It is set only in bind, not by setIndicator.
     */
    String indicatorId;
    private ShotIndicator indicator;
    private TextView labelView;
    float drawableWidth = 0;
    private ImageView ballImageView;
    private TextView detailView;
    /**
     * Top margin from the inflated layout, kept so updateBallLayout can restore it after kind 9
     * changes it.
     */
    private int labelTopMargin;

    public IndicatorView(Context context) {
        super(context);
    }

    Drawable drawable = null;

    private Drawable createDrawable(ShotIndicator indicator) {
        // Kind 9 gets the bubble pin drawable and every other kind gets the standard indicator;
        // the choice is made once, in bind.
        int id = indicator.kind == 9 ? R.drawable.ig_indicator_view_bubble_pin : R.drawable.courseviewer_indicator;
        return AppCompatResources.getDrawable(getContext(), id);
    }

    @Override
    public void placeWithOffset(int x, int y) {
        ViewUtils.placeView(this, x, y, false, true);
    }

    /**
     * Rewrites the label from the current indicator. It is called after bind and after each
     * indicator change, and ends with invalidate to redraw.
     */
    @Override
    public void release() {
        if(indicator != null) {
            labelView.setVisibility(View.VISIBLE);

            // A NaN distance shows as a dash instead of a formatted number.
            if(Float.isNaN(indicator.distance)) {
                labelView.setText("-");
            } else {
                this.labelView.setText(
                        indicator.kind != 3 ? DistanceFormatter.roundedDistance(indicator.distance):
                        DistanceFormatter.roundedDistance(indicator.distance)
                );
            }

            // A non-null subtitle replaces the distance text set just above.
            String subtitle = indicator.subtitle;
            if(subtitle != null) {
                labelView.setText(subtitle);
            }
            // Primary indicators take the secondary text color. Kind 0 takes white, and its label
            // moves down to 12.5 dp times 0.98 while keeping its left edge.
            if(indicator.isPrimary()) {
                labelView.setTextColor(getResources().getColor(android.R.color.secondary_text_light));
            } else if(indicator.kind == 0) {
                labelView.setTextColor(getResources().getColor(android.R.color.white));
                ViewUtils.placeView(
                        labelView,
                        (int)ViewUtils.drawingRect(labelView).left,
                        (int)(ViewUtils.dpToPx(getContext(), 12.5f) * 0.98f),
                        false,
                        true);
            }
        } else {
            labelView.setText("N/A");
        }
        invalidate();
    }

    /**
     * Package-private builder used by IndicatorLayout; returns this for chaining.
     */
    IndicatorView bind(ShotIndicator indicator) {
        Drawable drawable = createDrawable(indicator);
        this.drawable = drawable;
        this.drawableWidth = drawable.getIntrinsicWidth();
        setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        setClipChildren(false);

        indicatorId = indicator.label;
        this.indicator = indicator;
        setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // The pivot sits at the horizontal center and near the bottom of the drawable: a 50 px
        // tall drawable gives a pivot Y of 49, so scaling grows the view around that point.
        setPivotX(drawable.getIntrinsicWidth() / 2.0f);
        setPivotY(drawable.getIntrinsicHeight() / 1.0204082f);

        // Added before the inflated layout so it draws beneath the ball and label.
        ImageView shadowView = new AppCompatImageView(getContext());
        addView(shadowView);

        // With this as the root, inflate attaches the layout and returns this view, so container
        // and this are the same object.
        View container = FrameLayout.inflate(getContext(), R.layout.indicator3d, this);

        ballImageView = (ImageView) container.findViewById(R.id.ball_image);
        labelView = (TextView)container.findViewById(R.id.label_view);
        // Recorded before updateBallLayout can change it.
        labelTopMargin = ((ConstraintLayout.LayoutParams)labelView.getLayoutParams()).topMargin;
        detailView = new TextView(getContext());

        updateBallLayout();

        ballImageView.setImageDrawable(drawable);
        // The ball scales around the same point as the whole view.
        ballImageView.setPivotX(getPivotX());
        ballImageView.setPivotY(getPivotY());
        Drawable shadowDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.indicator_shadow, null);
        shadowView.setImageDrawable(shadowDrawable);
        shadowView.setPivotX(shadowDrawable.getIntrinsicWidth() / 2.0f);
        shadowView.setPivotY(shadowDrawable.getIntrinsicHeight() / 2.0f);
        // Centered on this view's own pivot, because container is this view.
        ViewUtils.placeView(shadowView, (int)container.getPivotX(), (int)container.getPivotY(), false, true);


        // The title text is created hidden; updateDetail shows it only when the indicator has a
        // title.
        detailView.setTextSize(19.0f);
        detailView.setGravity(Gravity.CENTER_HORIZONTAL);
        detailView.setVisibility(View.GONE);
        addView(detailView);

        release();

        updateDetail();

        return this;
    }

    void updateBallLayout() {
        // Only kind 2 hides the ball and only kind 9 changes the label params. Both are reset
        // to their bound state first.
        ballImageView.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams baseParams = (ConstraintLayout.LayoutParams)labelView.getLayoutParams();
        baseParams.topMargin = labelTopMargin;
        labelView.setLayoutParams(baseParams);
        if(indicator.kind == 2) {
            ballImageView.setVisibility(View.GONE);
        } else if(indicator.kind != 0) {
            if(indicator.kind == 9 || indicator.kind == 10) {
                if(indicator.kind == 9) {
                    ConstraintLayout.LayoutParams newParams = (ConstraintLayout.LayoutParams)labelView.getLayoutParams();
                    newParams.topMargin = (int)ViewUtils.dpToPx(getContext(), 2.0f);
                    labelView.setLayoutParams(newParams);
                }
            }
        }
    }

    @Override
    public ShotIndicator getIndicator() {
        return indicator;
    }

    void updateDetail() {
        if(indicator.title != null) {
            detailView.setText(indicator.title);
            detailView.setVisibility(View.VISIBLE);
        } else {
            detailView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setIndicator(ShotIndicator newIndicator) {
        // The three updates run even for the same object, so changes made to its fields since the
        // last call still reach the view.
        if(newIndicator != this.indicator) {
            this.indicator = newIndicator;
        }
        updateBallLayout();
        release();
        updateDetail();
    }
}
