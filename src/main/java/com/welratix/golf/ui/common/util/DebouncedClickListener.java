/*
 * Wraps a click callback so that a click runs it only when more than debounceMillis have passed
 * since the last click that ran; suppressed clicks do not restart the wait.
 */
package com.welratix.golf.ui.common.util;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Clicklistener implementation that suppresses onClicks that occur in rapid succession.
 */
final class DebouncedClickListener implements View.OnClickListener {

	private final kotlin.jvm.functions.Function1<View, Unit> onClick;
	private final long debounceMillis;
	/**
	 * Starts at 0, so the first click runs once elapsed realtime exceeds debounceMillis.
	 */
	private long lastClickTime;

	public DebouncedClickListener(
			long debounceMillis,
			kotlin.jvm.functions.Function1<? super View, Unit> onClick
	) {
		this.debounceMillis = debounceMillis;
		this.onClick = (kotlin.jvm.functions.Function1<View, Unit>) onClick;
	}

	@Override
	public void onClick(View view) {
		long now = SystemClock.elapsedRealtime();
		// Example: with 350 ms, clicks at 1000, 1200 and 1400 run only at 1000 and 1400.
		if (now - lastClickTime > debounceMillis) {
			lastClickTime = now;
			onClick.invoke(view);
		}
	}
}
