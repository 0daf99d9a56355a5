/*
 * View helpers for fading in and out, showing, hiding and removing views, debounced clicks and
 * popup menus. Both fades cancel any running animation on the view's animator before setting up a
 * new one. Their $default forms fill in 200 ms, no delay, linear easing, full alpha for fadeIn and
 * a no-op end action. fadeIn makes the view visible only when its animation starts, and fadeOut
 * passes the view to its end action.
 */
package com.welratix.golf.ui.common.util;

import android.animation.TimeInterpolator;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.PopupMenu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ViewExtensionsKt {

	/**
	 * One shared interpolator serves every default fade.
	 */
	private static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

	public static ViewPropertyAnimator fadeIn$default(View view, long duration, long delay, float alpha,
			TimeInterpolator interpolator, kotlin.jvm.functions.Function0 endAction, int mask, Object marker) {
		// Each mask bit marks one omitted argument: 1 duration, 2 delay, 4 alpha, 8 interpolator,
		// 16 end action. Example: mask 9 uses 200 ms and linear easing but keeps the given delay,
		// alpha and end action.
		if ((mask & 1) != 0) {
			duration = 200;
		}
		if ((mask & 2) != 0) {
			delay = 0;
		}
		if ((mask & 4) != 0) {
			alpha = 1.0f;
		}
		if ((mask & 8) != 0) {
			interpolator = LINEAR_INTERPOLATOR;
		}
		if ((mask & 16) != 0) {
			endAction = NoOpAction.INSTANCE;
		}
		return fadeIn(view, duration, delay, alpha, interpolator, endAction);
	}

	public static final ViewPropertyAnimator fadeIn(
			final View view,
			long duration,
			long delay,
			float alpha,
			TimeInterpolator interpolator,
			final kotlin.jvm.functions.Function0<Unit> endAction) {
		// Alpha starts at 0 so the view cannot appear at full opacity while the start delay runs.
		view.setAlpha(0.0f);
		ViewPropertyAnimator animate = view.animate();
		// Stops any fade already running on this view so the new settings take over.
		animate.cancel();
		// The end action is run only when the fade finishes, not when it is cancelled by a later
		// fade.
		animate.alpha(alpha)
				.setDuration(duration)
				.setStartDelay(delay)
				.withStartAction(() -> {
					show(view);
					// Alpha is reset to 0 as the view turns visible, so the fade begins fully
					// transparent.
					view.setAlpha(0.0f);
				})
				.setInterpolator(interpolator)
				.withEndAction(() -> endAction.invoke());
		// The animator is returned already configured; a ViewPropertyAnimator starts on its own,
		// so callers need no start call.
		return animate;
	}

	public static ViewPropertyAnimator fadeOut$default(View view, long duration, long delay,
			TimeInterpolator interpolator, kotlin.jvm.functions.Function1 endAction, int mask, Object marker) {
		// fadeOut takes no alpha, so its bits are 1 duration, 2 delay, 4 interpolator and 8 end
		// action.
		if ((mask & 1) != 0) {
			duration = 200;
		}
		if ((mask & 2) != 0) {
			delay = 0;
		}
		if ((mask & 4) != 0) {
			interpolator = LINEAR_INTERPOLATOR;
		}
		if ((mask & 8) != 0) {
			endAction = NoOpViewAction.INSTANCE;
		}
		return fadeOut(view, duration, delay, interpolator, endAction);
	}

	public static final ViewPropertyAnimator fadeOut(
			final View view,
			long duration,
			long delay,
			TimeInterpolator interpolator,
			final kotlin.jvm.functions.Function1<? super View, Unit> endAction) {
		ViewPropertyAnimator animate = view.animate();
		animate.cancel();
		// Fades to 0 but leaves visibility unchanged; the end action receives the view and can
		// call hide or gone on it.
		animate.alpha(0.0f)
				.setDuration(duration)
				.setStartDelay(delay)
				.setInterpolator(interpolator)
				.withEndAction(() -> endAction.invoke(view));
		return animate;
	}

	public static final void hide(View view) {
		// INVISIBLE keeps the view's layout space, while gone below releases it.
		view.setVisibility(View.INVISIBLE);
	}

	public static final void gone(View view) {
		view.setVisibility(View.GONE);
	}

	public static void setThrottledClickListener$default(View view, long debounceMillis, kotlin.jvm.functions.Function1 action, int mask,
			Object marker) {
		// Bit 1 marks debounceMillis as omitted, giving 350 ms between accepted clicks.
		if ((mask & 1) != 0) {
			debounceMillis = 350;
		}
		setThrottledClickListener(view, debounceMillis, action);
	}

	public static final void setThrottledClickListener(View view, long debounceMillis, kotlin.jvm.functions.Function1<? super View, Unit> action) {
		// Each call installs a new listener with its own last-click time, replacing any earlier
		// one.
		view.setOnClickListener(new DebouncedClickListener(debounceMillis, action));
	}

	public static final void showPopupMenu(View view, int menuRes, kotlin.jvm.functions.Function1<? super MenuItem, Unit> onItemClick) {
		PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
		popupMenu.getMenuInflater().inflate(menuRes, popupMenu.getMenu());
		popupMenu.setOnMenuItemClickListener(item -> {
			onItemClick.invoke(item);
			// Returning true marks every item click as handled.
			return true;
		});
		popupMenu.show();
	}

	public static final void show(View view) {
		view.setVisibility(View.VISIBLE);
	}
}
