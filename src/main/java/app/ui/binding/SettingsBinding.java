/*
 * Binds the settings screen layout. inflate creates the view tree from the activity_settings
 * layout and hands its root to bind, which finds each required child by id in a fixed order and
 * wraps them with the ConstraintLayout root. Any absent child stops binding with a
 * NullPointerException naming that resource, so a returned binding always has every field set. The
 * toolbar is resolved through ToolbarBinding rather than stored as a raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welratix.golf.R;

public final class SettingsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout appVersionButton;

  @NonNull
  public final TextView appVersionLabel;

  @NonNull
  public final TextView contactSupportButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView faqButton;

  @NonNull
  public final TextView myAccountButton;

  @NonNull
  public final TextView myClubsButton;

  @NonNull
  public final TextView playersButton;

  @NonNull
  public final TextView privacyPoliciesButton;

  @NonNull
  public final TextView sizeUnit;

  @NonNull
  public final LinearLayout sizeUnitsLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final LinearLayout watchAppLayout;

  @NonNull
  public final TextView watchAppDate;

  @NonNull
  public final TextView watchAppVersionLabel;

  private SettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout appVersionButton, @NonNull TextView appVersionLabel,
      @NonNull TextView contactSupportButton, @NonNull LinearLayout contentLayout,
      @NonNull TextView faqButton, @NonNull TextView myAccountButton,
      @NonNull TextView myClubsButton, @NonNull TextView playersButton,
      @NonNull TextView privacyPoliciesButton, @NonNull TextView sizeUnit,
      @NonNull LinearLayout sizeUnitsLayout, @NonNull TextView title,
      @NonNull ToolbarBinding toolbarBinding, @NonNull LinearLayout watchAppLayout,
      @NonNull TextView watchAppDate, @NonNull TextView watchAppVersionLabel) {
    this.rootView = rootView;
    this.appVersionButton = appVersionButton;
    this.appVersionLabel = appVersionLabel;
    this.contactSupportButton = contactSupportButton;
    this.contentLayout = contentLayout;
    this.faqButton = faqButton;
    this.myAccountButton = myAccountButton;
    this.myClubsButton = myClubsButton;
    this.playersButton = playersButton;
    this.privacyPoliciesButton = privacyPoliciesButton;
    this.sizeUnit = sizeUnit;
    this.sizeUnitsLayout = sizeUnitsLayout;
    this.title = title;
    this.toolbarBinding = toolbarBinding;
    this.watchAppLayout = watchAppLayout;
    this.watchAppDate = watchAppDate;
    this.watchAppVersionLabel = watchAppVersionLabel;
  }

  /**
   * Returns the view bind was given, which is the top of the inflated tree when the binding was
   * built through inflate.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root gets no layout params from a container and nothing
   * is attached.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches by hand, so bind receives the layout's
   * own root rather than the parent. Passing a parent without attaching still lets that parent
   * supply layout params for the root. Calling this with attachToParent true and a null parent
   * throws NullPointerException at addView.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that contains every id below. Lookups run in the order
   * written, so the first absent id in that order is the one reported.
   */
  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so when a lookup breaks out it still names the
    // missing view.
    int id;
    // Breaking out of this block skips the return and reaches the exception below; the block
    // cannot finish normally without returning.
    missingId: {
      id = R.id.app_version_button;
      LinearLayout appVersionButton = rootView.findViewById(id);
      if (appVersionButton == null) {
        break missingId;
      }

      id = R.id.app_version_label;
      TextView appVersionLabel = rootView.findViewById(id);
      if (appVersionLabel == null) {
        break missingId;
      }

      id = R.id.contact_support_button;
      TextView contactSupportButton = rootView.findViewById(id);
      if (contactSupportButton == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.faq_button;
      TextView faqButton = rootView.findViewById(id);
      if (faqButton == null) {
        break missingId;
      }

      id = R.id.my_account_button;
      TextView myAccountButton = rootView.findViewById(id);
      if (myAccountButton == null) {
        break missingId;
      }

      id = R.id.my_clubs_button;
      TextView myClubsButton = rootView.findViewById(id);
      if (myClubsButton == null) {
        break missingId;
      }

      id = R.id.players_buton;
      TextView playersButton = rootView.findViewById(id);
      if (playersButton == null) {
        break missingId;
      }

      id = R.id.privacy_policies_button;
      TextView privacyPoliciesButton = rootView.findViewById(id);
      if (privacyPoliciesButton == null) {
        break missingId;
      }

      id = R.id.size_unit;
      TextView sizeUnit = rootView.findViewById(id);
      if (sizeUnit == null) {
        break missingId;
      }

      id = R.id.size_units_layout;
      LinearLayout sizeUnitsLayout = rootView.findViewById(id);
      if (sizeUnitsLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The toolbar is first found as a plain View. ToolbarBinding.bind then checks its logo child
      // and casts it to Toolbar, throwing if either check fails.
      View toolbar;
      id = R.id.toolbar;
      toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.watch_app;
      LinearLayout watchAppLayout = rootView.findViewById(id);
      if (watchAppLayout == null) {
        break missingId;
      }

      id = R.id.watch_app_date;
      TextView watchAppDate = rootView.findViewById(id);
      if (watchAppDate == null) {
        break missingId;
      }

      id = R.id.watch_app_version_label;
      TextView watchAppVersionLabel = rootView.findViewById(id);
      if (watchAppVersionLabel == null) {
        break missingId;
      }

      // A root of any other type passes all lookups and then throws ClassCastException at this
      // cast.
      return new SettingsBinding((ConstraintLayout) rootView, appVersionButton, appVersionLabel,
          contactSupportButton, contentLayout, faqButton, myAccountButton, myClubsButton,
          playersButton, privacyPoliciesButton, sizeUnit, sizeUnitsLayout, title, binding_toolbar,
          watchAppLayout, watchAppDate, watchAppVersionLabel);
    }
    // Converts the failed id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
