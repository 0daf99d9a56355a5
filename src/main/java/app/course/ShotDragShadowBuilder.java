package app.course;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

/**
 * Drag shadow builder that shows no visible shadow.
 */
public class ShotDragShadowBuilder extends View.DragShadowBuilder {


    public ShotDragShadowBuilder(View view) {
        super(view);
    }

    @Override
    public void onProvideShadowMetrics (Point outShadowSize, Point outShadowTouchPoint) {
        // A 1x1 shadow with its touch point at the origin is effectively invisible. The framework
        // can reject zero sizes.
        outShadowSize.set(1,1);
        outShadowTouchPoint.set(0,0);
    }

    @Override
    public void onDrawShadow(Canvas canvas) {
        // Intentionally draws nothing.
    }
}
