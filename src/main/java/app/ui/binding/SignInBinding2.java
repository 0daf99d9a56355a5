/*
 * Binds the sign-in screen's views by looking each one up under the given root and failing fast
 * when any is absent. The nested loading and toolbar layouts are bound through their own bind
 * methods. The found views are handed to the private constructor together in one step, so a
 * binding never holds a partly resolved layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welratix.golf.R;

public final class SignInBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingBinding loadingBinding;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final TextInputEditText birthDateEdit;

  @NonNull
  public final TextInputLayout birthDateInput;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final ImageView bottomGradient;

  @NonNull
  public final TextView proTip;

  @NonNull
  public final AppCompatButton signIn;

  private SignInBinding2(@NonNull ConstraintLayout rootView, @NonNull LoadingBinding loadingBinding,
      @NonNull ToolbarBinding toolbarBinding, @NonNull TextInputEditText birthDateEdit,
      @NonNull TextInputLayout birthDateInput, @NonNull TextView disclaimer,
      @NonNull ImageView bottomGradient, @NonNull TextView proTip, @NonNull AppCompatButton signIn) {
    this.rootView = rootView;
    this.loadingBinding = loadingBinding;
    this.toolbarBinding = toolbarBinding;
    this.birthDateEdit = birthDateEdit;
    this.birthDateInput = birthDateInput;
    this.disclaimer = disclaimer;
    this.bottomGradient = bottomGradient;
    this.proTip = proTip;
    this.signIn = signIn;
  }

  @NonNull
  public static SignInBinding2 bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a break out of the labeled block, it still
    // names the view that was not found.
    int id;
    missingId: {
      id = R.id.binding_loading;
      // Lookups run in a fixed order, so when several views are absent, the error names the first
      // one in this order.
      View bindingLoading = rootView.findViewById(id);
      if (bindingLoading == null) {
        break missingId;
      }
      // The loading view is checked for presence before LoadingBinding.bind casts it to a
      // FrameLayout.
      LoadingBinding loadingBinding = LoadingBinding.bind(bindingLoading);

      id = R.id.binding_toolbar;
      View bindingToolbar = rootView.findViewById(id);
      if (bindingToolbar == null) {
        break missingId;
      }
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(bindingToolbar);

      id = R.id.birth_date_edit;
      TextInputEditText birthDateEdit = rootView.findViewById(id);
      if (birthDateEdit == null) {
        break missingId;
      }

      id = R.id.birth_date_input;
      TextInputLayout birthDateInput = rootView.findViewById(id);
      if (birthDateInput == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = rootView.findViewById(id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.motion_bg_bottom_gradient;
      ImageView bottomGradient = rootView.findViewById(id);
      if (bottomGradient == null) {
        break missingId;
      }

      id = R.id.pro_tip;
      TextView proTip = rootView.findViewById(id);
      if (proTip == null) {
        break missingId;
      }

      id = R.id.sign_in;
      AppCompatButton signIn = rootView.findViewById(id);
      if (signIn == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once every view has been found.
      return new SignInBinding2((ConstraintLayout) rootView, loadingBinding, toolbarBinding,
          birthDateEdit, birthDateInput, disclaimer, bottomGradient, proTip, signIn);
    }
    // getResourceName turns the failing id into its resource name for the message. The block is
    // only left this way through a break, since every successful path returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
