/*
 * Binds a toolbar layout by requiring one logo ImageView inside it. The passed view itself is
 * treated as the Toolbar, and it backs both rootToolbar and toolbar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.welratix.golf.R;

public final class ToolbarBinding {
  @NonNull
  private final Toolbar rootToolbar;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarBinding(@NonNull Toolbar rootToolbar, @NonNull ImageView logo,
      @NonNull Toolbar toolbar) {
    this.rootToolbar = rootToolbar;
    this.logo = logo;
    this.toolbar = toolbar;
  }

  @NonNull
  public Toolbar getRoot() {
    return rootToolbar;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Only the logo is looked up, and it is checked before the cast below. A root that has a logo
    // but is not a Toolbar throws ClassCastException instead.
    int id = R.id.logo_tag_heuer;
    ImageView logo = rootView.findViewById(id);
    if (logo == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    Toolbar toolbar = (Toolbar) rootView;

    return new ToolbarBinding(toolbar, logo, toolbar);
  }
}
