/*
 * Full-screen overlay that keeps one child view per shot indicator, keyed by the indicator's
 * label, and restyles those views each time a new indicator list arrives. setIndicators creates
 * views for new labels, then positions, scales and fades every listed view by its weight, and
 * removes views whose labels are gone. Taps on ball indicators are published through
 * indicatorSubject. Presses on drive indicators, and touch releases on the layout, go to the
 * DriveTouchListener. resetDefaults and setOpenGLView must run before setIndicators, because the
 * scale and alpha limits start at zero and the GL view is called at the end.
 */
package com.obnonia.androidapp.courseviewer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.golf.shotview.DriveIndicator;
import app.golf.shotview.ShotIndicator;
import app.golf.courseview.shot.util.Interpolator;
import app.util2.ViewUtils;

import com.jakewharton.rxrelay2.PublishRelay;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class IndicatorLayout extends RelativeLayout {
    private float minScale;
    public float maxScale;
    private float startAlpha;
    private float alphaThreshold;
    /**
     * Set from outside this class. setIndicators leaves this view's position and scale untouched
     * but still updates its alpha and indicator.
     */
    public BaseIndicatorView selectedView;
    /**
     * Emits the indicator of each tapped kind 1 or kind 100 view.
     */
    public final PublishRelay<ShotIndicator> indicatorSubject = PublishRelay.create();
    IG3DInteractiveHoleView glView;
    private DriveTouchListener driveListener;

    /**
     * Handles touches on the layout background. It returns false, so it never consumes them, and
     * it only reports ACTION_UP as the end of a touch.
     */
    private boolean handleTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if(action == MotionEvent.ACTION_UP) {
            if(driveListener != null) {
                driveListener.onTouchEnd();
            }
        }
        return false;
    }

    private void onIndicatorClick(ShotIndicator i, View view) {
        indicatorSubject.accept(i);
    }

    /**
     * Returning true for ACTION_DOWN claims the gesture, so this view also receives the later
     * ACTION_UP. Only views bound to a DriveIndicator get this listener, and the cast relies on
     * that.
     */
    private boolean onIndicatorTouch(ShotIndicator i, View view, MotionEvent motionEvent) {
        boolean result = false;
        int action = motionEvent.getAction();
        if(action == MotionEvent.ACTION_DOWN) {
            result = true;
            if(driveListener != null) {
                driveListener.onDriveSelect(((DriveIndicator)i).getDrive());
            }
        } else if(action == MotionEvent.ACTION_UP) {
            if(driveListener != null) {
                driveListener.onTouchEnd();
            }
        }
        return result;
    }

    public IndicatorLayout(Context context) {
        this(context, null);
    }

    public IndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnTouchListener((view, motionEvent) -> handleTouch(view, motionEvent));
    }

    public Collection<BaseIndicatorView> getIndicatorViews() { return viewMap.values(); }

    /**
     * Must be called before setIndicators. Until then all four limits are 0, so every view would
     * get scale 0. Returns this for chaining.
     */
    public IndicatorLayout resetDefaults() {
        minScale = 0.3f;
        maxScale = 1.0f;
        startAlpha = 1.0f;
        alphaThreshold = 0.66f;
        return this;
    }
    private Map<String, ShotIndicator> indicatorMap;
    private ArrayList<ShotIndicator> indicators;
    /**
     * Views by indicator label. This map outlives each list, so unchanged labels reuse their view.
     */
    private HashMap<String, BaseIndicatorView> viewMap = new HashMap<>();
    void setIndicators(ArrayList<ShotIndicator> shotIndicators) {
        // Only the identical list object is skipped; a new list with equal contents still goes
        // through the full update.
        if(shotIndicators == this.indicators) {
            return;
        }
        this.indicators = shotIndicators;


        // With duplicate labels the last indicator wins here, but the styling loop below still
        // applies each one in turn to the shared view.
        indicatorMap = new HashMap<>();
        for(ShotIndicator i : indicators) {
            indicatorMap.put(i.label, i);
        }
        // Labels that are no longer present are only collected now; their views are removed after
        // the new views are styled.
        ArrayList<String> removeIt = new ArrayList<>();
        for(Map.Entry<String, BaseIndicatorView> entry : viewMap.entrySet()) {
            if(indicatorMap.get(entry.getKey()) == null) {
                removeIt.add(entry.getKey());
            }
        }
        for(Map.Entry<String, ShotIndicator> entry : indicatorMap.entrySet()) {
            if(viewMap.get(entry.getKey()) != null) {
                continue;
            }
            String id = entry.getKey();
            ShotIndicator i = indicatorMap.get(id);
            if(i == null) {
                continue;
            }
            BaseIndicatorView result = null;
            // Kind 1 and 100 become draggable balls, kind 200 drive indicators become score balls,
            // and everything else becomes a plain IndicatorView.
            if(i.kind == 1 || i.kind == 100) {
                result = new DraggableBallView(getContext()).attachIndicator(i);
            } else if(i.kind == 200) {
                if(i instanceof DriveIndicator) {
                    result = new ScoreBallView(getContext()).withIndicator((DriveIndicator)i);
                } else {
                    result = new IndicatorView(getContext()).bind(i);
                }
            } else {
                result = new IndicatorView(getContext()).bind(i);
            }
            result.placeWithOffset((int)i.position.x, (int)i.position.y);
            viewMap.put(id, result);
        }
        for(ShotIndicator i : shotIndicators) {
            BaseIndicatorView view = viewMap.get(i.label);
            if(view == null) {
                continue;
            }
            if(i.kind == 1 || i.kind == 100) {
                // Listeners are set again on every update, replacing those from earlier calls.
                view.setOnClickListener((View v) -> {onIndicatorClick(i, v);});
            } else if(i.kind == 200) {
                if(i instanceof DriveIndicator) {
                    view.setOnTouchListener((View v, MotionEvent motionEvent) -> {
                        return onIndicatorTouch(i, v, motionEvent);
                    });
                }
            }

            // the selected view keeps its own position and scale
            if(view != selectedView) {
                view.placeWithOffset((int)i.position.x, (int)i.position.y);
            }
            view.setIndicator(i);
            float w = i.weight;
            // Kind 1 may grow to full size even when maxScale is set lower.
            float defaultScaleMax = i.kind == 1 ? 1.0f : maxScale;
            float s = Interpolator.lerp(minScale, defaultScaleMax, w);
            float a = Interpolator.lerp(startAlpha, 1.0f, w);

            // Scales near the top snap to maxScale: with maxScale 1.0, an s of 0.95 is above 0.9
            // and becomes 1.0, while 0.85 stays as it is.
            if(s > maxScale * 0.9f) {
                s = maxScale;
            }
            view.setAlpha(a);
            if(view != selectedView) {
                view.setScaleX(s);
                view.setScaleY(s);
            }
            // Weights below alphaThreshold hide the view completely, overriding the alpha just
            // set: with the default 0.66, a weight of 0.5 gives alpha 0.
            if(w < alphaThreshold) {
                view.setAlpha(0.0f);
            }
            // Each view is detached and added again, which puts the views at the end of the child
            // order in list order. addView needs a view without a parent.
            ViewUtils.detach(view);
            addView(view);
        }
        setAlpha(1.0f);
        // Each stale view must still have a parent, since it is removed through that parent.
        for(String key : removeIt) {
            View view = viewMap.get(key);
            ((ViewGroup)view.getParent()).removeView(view);
            viewMap.remove(key);
        }
        // glView must have been set through setOpenGLView, or this call fails.
        glView.resetAnimationCounter();
    }

    public void setOnDriveTouchListener(DriveTouchListener driveTouchListener) {
        this.driveListener = driveTouchListener;
    }

    public void setOpenGLView(IG3DInteractiveHoleView glView) {
        this.glView = glView;
    }
}
