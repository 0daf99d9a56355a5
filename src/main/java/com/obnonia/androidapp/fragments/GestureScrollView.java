/*
 * Lets an attached gesture detector see each touch event before this NestedScrollView; an event
 * the detector reports as handled is consumed and not scrolled.
 */
package com.obnonia.androidapp.fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import androidx.core.view.GestureDetectorCompat;

public class GestureScrollView extends NestedScrollView
{
	/**
	 * Must be set through setGestureDetector before any touch arrives, since both touch methods
	 * call it unchecked.
	 */
	GestureDetectorCompat gestureDetector;

	public GestureScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		if (gestureDetector.onTouchEvent(event))
		{
			return true;
		}

		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (gestureDetector.onTouchEvent(event))
		{
			return true;
		}

		return super.onTouchEvent(event);
	}

	public void setGestureDetector(GestureDetectorCompat gestureDetector)
	{
		this.gestureDetector = gestureDetector;
	}
}
