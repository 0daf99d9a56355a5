/*
 * Wraps a loading overlay view whose root is itself the FrameLayout exposed as rootLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class LoadingBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootLayout;

  private LoadingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root serves as both rootView and rootLayout. A view that is not a FrameLayout throws
    // ClassCastException here.
    FrameLayout rootLayout = (FrameLayout) rootView;

    return new LoadingBinding((FrameLayout) rootView, rootLayout);
  }
}
