package com.welratix.golf.ui.common.util;

import android.os.SystemClock;
import android.view.View;

import i.f0.c.l_2;
import i.y;

/**
 * Clicklistener implementation that suppresses onClicks that occur in rapid succession.
 */
final class DebouncedClickListener implements View.OnClickListener {

	private final l_2<View, y> onClick;
	private final long debounceMillis;
	/**
	 * Starts at 0. Since elapsedRealtime counts from boot, the first click passes once the device
	 * has been up longer than debounceMillis.
	 */
	private long lastClickTime;

	public DebouncedClickListener(
			long debounceMillis,
			l_2<? super View, y> onClick
	) {
		this.debounceMillis = debounceMillis;
		this.onClick = (l_2<View, y>) onClick;
	}

	@Override
	public void onClick(View view) {
		long now = SystemClock.elapsedRealtime();
		// The window runs from the last accepted click, and a click exactly debounceMillis later
		// is dropped. With 350: clicks at 1000, 1200 and 1400 fire at 1000 and 1400.
		if (now - lastClickTime > debounceMillis) {
			lastClickTime = now;
			onClick.m(view);
		}
	}
}
