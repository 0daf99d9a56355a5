package com.obnonia.androidapp.fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import d.g.n.d_2;

/**
 * setGestureDetector must be called before the first touch, since both touch handlers use the
 * field without a null check.
 */
public class GestureScrollView extends NestedScrollView
{
	d_2 gestureDetector;

	public GestureScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		// When a returns true, the event is taken from the children and the scroll view's own
		// interception is skipped.
		if (gestureDetector.a(event))
		{
			return true;
		}

		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// A true result ends handling here, so the view does not scroll for that event.
		if (gestureDetector.a(event))
		{
			return true;
		}

		return super.onTouchEvent(event);
	}

	public void setGestureDetector(d_2 gestureDetector)
	{
		this.gestureDetector = gestureDetector;
	}
}
