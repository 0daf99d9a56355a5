/*
 * Abstract frame-layout base for views that show a shot indicator on the hole. Subclasses supply
 * getting and setting the indicator, placing the view at a pixel origin plus their own offset, and
 * release. The one-argument constructor delegates with a null attribute set.
 */
package com.obnonia.androidapp.courseviewer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.golf.shotview.ShotIndicator;

public abstract class BaseIndicatorView extends FrameLayout {
    public abstract ShotIndicator getIndicator();

    public abstract void placeWithOffset(int x, int y);

    public abstract void release();

    public abstract void setIndicator(ShotIndicator shotIndicator);

    public BaseIndicatorView(Context context) {
        this(context, null);
    }

    public BaseIndicatorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
