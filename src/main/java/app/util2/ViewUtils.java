/*
 * Helpers for Android views: converting between dp and pixels, mapping points between views'
 * window coordinates, finding a view's centre, detaching a view from its parent, and positioning a
 * view so its centre or pivot lands on a given point. Sizes come from the laid-out view when
 * available, and fall back to measurement or layout params before layout.
 */
package app.util2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import date.format.geometry.Vector2;

public class ViewUtils {

  /**
   * Both branches give the point plus fromView's window location minus toView's, truncated to int.
   * With fromView at x=100 and toView at x=40, x=10 maps to 70.
   */
  public static Vector2 translatePoint(Vector2 point, View fromView, View toView) {
    int[] offsetFrom = new int[2];
    int[] offsetTo = new int[2];
    fromView.getLocationInWindow(offsetFrom);
    toView.getLocationInWindow(offsetTo);
    if (offsetTo[0] < offsetFrom[0]) {
      // to the left, subtraction backwards
      int dx = offsetFrom[0] - offsetTo[0];
      int dy = offsetFrom[1] - offsetTo[1];
      return new Vector2((int) point.x + dx, (int)point.y + dy);
    } else {
      int dx = offsetTo[0] - offsetFrom[0];
      int dy = offsetTo[1] - offsetFrom[1];
      return new Vector2((int) point.x - dx, (int)point.y - dy);
    }
  }

  public static float dpToPx(Context ctx, float dp) {
    Resources resources = ctx.getResources();
    DisplayMetrics metrics = resources.getDisplayMetrics();
    float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    return px;
  }

  public static Rect drawingRect(View v) {
    Rect r = new Rect();
    v.getDrawingRect(r);
    return r;
  }

  /**
   * The centre is in window coordinates. Before layout, when width or height is 0, the layout
   * params' sizes are used; a view without params gives null.
   */
  public static Vector2 centerOnScreen(View view) {
    ViewGroup.LayoutParams lp = view.getLayoutParams();
    if (lp == null) return null;

    int w, h;
    if (view.getWidth() == 0 || view.getHeight() == 0) {
      w = lp.width;
      h = lp.height;
    } else {
      w = view.getWidth();
      h = view.getHeight();
    }

    int[] offset = new int[2];
    view.getLocationInWindow(offset);
    int ox = offset[0] + (w / 2);
    int oy = offset[1] + (h / 2);
    return new Vector2(ox, oy);
  }

  public static float pxToDp(Context ctx, float px) {
    Resources resources = ctx.getResources();
    DisplayMetrics metrics = resources.getDisplayMetrics();
    // densityDpi/160 is the pixels-per-dp factor: at 480 dpi, 300 px becomes 100 dp.
    float dp = px / (metrics.densityDpi / 160f);
    return dp;
  }

  public static void detach(View v) {
    // Treats any parent as a ViewGroup; a view without a parent is left as it is.
    if (v.getParent() != null) {
      ((ViewGroup)v.getParent()).removeView(v);
    }
  }

  /**
   * With pivotBased, the view's pivot is put at (x, y); otherwise its centre is. The size comes
   * from the first available source in this order: a fresh measurement if remeasure is set, the
   * laid-out size, the last measured size, then the layout params. Example: a 200x100 view placed
   * at (500, 300) gets x=400 and y=250.
   */
  public static void placeView(View view, int x, int y, boolean remeasure, boolean pivotBased) {
    if (pivotBased) {
      view.setX(x - view.getPivotX());
      view.setY(y - view.getPivotY());
      return;
    }

    ViewGroup.LayoutParams lp = view.getLayoutParams();
    // Params created here only supply sizes for measuring and are not set on the view. A parent
    // that is neither a LinearLayout nor a RelativeLayout leaves the view unmoved.
    if (lp == null) {
      if (view.getParent() instanceof LinearLayout) {
        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      } else if (view.getParent() instanceof RelativeLayout) {
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      } else {
        return;
      }
    } else {
      lp = view.getLayoutParams();
    }

    int w, h;
    if (remeasure) {
      w = lp.width;
      view.measure(
          View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST),
          View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.AT_MOST)
      );
      w = view.getMeasuredWidth();
      h = view.getMeasuredHeight();
    } else if (view.getWidth() != 0 && view.getHeight() != 0) {
      w = view.getWidth();
      h = view.getHeight();
    } else if (view.getMeasuredWidth() != 0 && view.getMeasuredHeight() != 0) {
      w = view.getMeasuredWidth();
      h = view.getMeasuredHeight();
    } else {
      w = lp.width;
      h = lp.height;
      // WRAP_CONTENT and MATCH_PARENT are negative markers, not sizes, so the view is measured to
      // get real dimensions.
      if (w == ViewGroup.LayoutParams.WRAP_CONTENT ||
          w == ViewGroup.LayoutParams.MATCH_PARENT ||
          h == ViewGroup.LayoutParams.WRAP_CONTENT ||
          h == ViewGroup.LayoutParams.MATCH_PARENT) {

        view.measure(
            View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.AT_MOST)
        );

        w = view.getMeasuredWidth();
        h = view.getMeasuredHeight();
      }
    }

    view.setX(x - (w/2));
    view.setY(y - (h/2));
  }
}
