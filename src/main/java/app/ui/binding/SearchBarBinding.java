/*
 * Binds a search bar layout whose root is a CoordinatorLayout. bind resolves a nested toolbar
 * binding, an autocomplete input, back and clear buttons and the bar container, in that order. It
 * fails on the first absent view with a NullPointerException that names its resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.welratix.golf.R;

public final class SearchBarBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Created by ToolbarBinding.bind on the custom toolbar view, which requires that view to be a
   * Toolbar containing its logo.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AutoCompleteTextView searchInput;

  @NonNull
  public final FrameLayout backButton;

  @NonNull
  public final FrameLayout clearButton;

  @NonNull
  public final RelativeLayout searchBarLayout;

  private SearchBarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarBinding toolbar, @NonNull AutoCompleteTextView searchInput,
      @NonNull FrameLayout backButton, @NonNull FrameLayout clearButton,
      @NonNull RelativeLayout searchBarLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.searchInput = searchInput;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.searchBarLayout = searchBarLayout;
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View customToolbar;
      id = R.id.custom_toolbar;
      customToolbar = rootView.findViewById(id);
      if (customToolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a malformed toolbar fails here even if later views
      // are also missing.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(customToolbar);

      id = R.id.search_bar;
      AutoCompleteTextView searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_bar_back_button;
      FrameLayout backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.search_bar_clear_button;
      FrameLayout clearButton = rootView.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.search_bar_layout;
      RelativeLayout searchBarLayout = rootView.findViewById(id);
      if (searchBarLayout == null) {
        break missingId;
      }

      // The root is cast only at this point; a root that is not a CoordinatorLayout passes every
      // lookup and then throws ClassCastException.
      return new SearchBarBinding((CoordinatorLayout) rootView, binding_toolbar, searchInput,
          backButton, clearButton, searchBarLayout);
    }
    // id still holds the failed lookup's id when control falls out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
