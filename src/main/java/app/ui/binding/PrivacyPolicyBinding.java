/*
 * Holds typed references to the views of a screen rooted in a ConstraintLayout, including two
 * checkbox-and-text pairs, a nested loading binding and two buttons. The only way to build one is
 * bind, which looks up each required view by id under the given root in a fixed order and stops at
 * the first one that is absent. On success it returns a binding whose fields are all non-null; on
 * failure it throws NullPointerException naming the missing resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.welratix.golf.R;

public final class PrivacyPolicyBinding {
  /**
   * The view passed to bind, kept as its ConstraintLayout type; it is the same object that every
   * lookup searches.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox privacyCheckbox;

  @NonNull
  public final Flow privacyFlow;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final MaterialCheckBox termsCheckbox;

  @NonNull
  public final Flow termsFlow;

  @NonNull
  public final TextView termsText;

  /**
   * Built from the included loading view rather than looked up directly, so its own child views
   * are resolved by LoadingBinding.bind.
   */
  @NonNull
  public final LoadingBinding loadingBinding;

  @NonNull
  public final View bottomGradient;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Button moreOptionsButton;

  @NonNull
  public final AppCompatButton signInButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topGradient;

  private PrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox privacyCheckbox, @NonNull Flow privacyFlow,
      @NonNull TextView privacyText, @NonNull MaterialCheckBox termsCheckbox,
      @NonNull Flow termsFlow, @NonNull TextView termsText,
      @NonNull LoadingBinding loadingBinding, @NonNull View bottomGradient,
      @NonNull TextView description, @NonNull ImageView image, @NonNull Button moreOptionsButton,
      @NonNull AppCompatButton signInButton, @NonNull TextView title, @NonNull View topGradient) {
    this.rootView = rootView;
    this.privacyCheckbox = privacyCheckbox;
    this.privacyFlow = privacyFlow;
    this.privacyText = privacyText;
    this.termsCheckbox = termsCheckbox;
    this.termsFlow = termsFlow;
    this.termsText = termsText;
    this.loadingBinding = loadingBinding;
    this.bottomGradient = bottomGradient;
    this.description = description;
    this.image = image;
    this.moreOptionsButton = moreOptionsButton;
    this.signInButton = signInButton;
    this.title = title;
    this.topGradient = topGradient;
  }

  @NonNull
  public static PrivacyPolicyBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labelled block instead of returning. Only the return
    // at the end leaves bind normally, so falling past the block always means a view was missing.
    missingId: {
      id = R.id.accept_privacy_policy;
      MaterialCheckBox privacyCheckbox = rootView.findViewById(id);
      if (privacyCheckbox == null) {
        break missingId;
      }

      id = R.id.accept_privacy_policy_flow;
      Flow privacyFlow = rootView.findViewById(id);
      if (privacyFlow == null) {
        break missingId;
      }

      id = R.id.accept_privacy_policy_text;
      TextView privacyText = rootView.findViewById(id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.accept_terms_of_use;
      MaterialCheckBox termsCheckbox = rootView.findViewById(id);
      if (termsCheckbox == null) {
        break missingId;
      }

      id = R.id.accept_terms_of_use_flow;
      Flow termsFlow = rootView.findViewById(id);
      if (termsFlow == null) {
        break missingId;
      }

      id = R.id.accept_terms_of_use_text;
      TextView termsText = rootView.findViewById(id);
      if (termsText == null) {
        break missingId;
      }

      // The included layout is first found as a plain View. Only when it exists is it handed to
      // LoadingBinding.bind, which can throw for its own missing children.
      View binding_loading;
      id = R.id.binding_loading;
      binding_loading = rootView.findViewById(id);
      if (binding_loading == null) {
        break missingId;
      }
      LoadingBinding binding_loadingBinding = LoadingBinding.bind(binding_loading);

      id = R.id.bottom_image_gradient;
      View bottomGradient = rootView.findViewById(id);
      if (bottomGradient == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.more_options;
      Button moreOptionsButton = rootView.findViewById(id);
      if (moreOptionsButton == null) {
        break missingId;
      }

      id = R.id.sign_in;
      AppCompatButton signInButton = rootView.findViewById(id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_image_gradient;
      View topGradient = rootView.findViewById(id);
      if (topGradient == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      return new PrivacyPolicyBinding((ConstraintLayout) rootView, privacyCheckbox, privacyFlow,
          privacyText, termsCheckbox, termsFlow, termsText, binding_loadingBinding, bottomGradient,
          description, image, moreOptionsButton, signInButton, title, topGradient);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
