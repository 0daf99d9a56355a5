/*
 * Binds the sign-in screen, whose root is a StatefulMotionLayout. bind looks up a nested loading
 * binding, a disclaimer, several sign-in and sign-up buttons, motion background views, a toolbar
 * and a VideoView. It throws NullPointerException naming the first absent id. The root itself is
 * also exposed as motionLayout instead of being searched for.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.welratix.golf.R;
import com.welratix.golf.ui.common.view.VideoView;
import com.welratix.golf.ui.common.widget.StatefulMotionLayout;

public final class SignInBinding {
  @NonNull
  private final StatefulMotionLayout rootView;

  @NonNull
  public final LoadingBinding loadingBinding;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final AppCompatButton googleSignInButton;

  @NonNull
  public final Button moreOptionsButton;

  @NonNull
  public final StatefulMotionLayout motionLayout;

  @NonNull
  public final View motionBgBottom;

  @NonNull
  public final ImageView motionBgBottomGradient;

  @NonNull
  public final Button accountSignInButton;

  @NonNull
  public final TextView accountSignInText;

  @NonNull
  public final AppCompatButton accountSignUpButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final VideoView videoView;

  private SignInBinding(@NonNull StatefulMotionLayout rootView,
      @NonNull LoadingBinding loadingBinding, @NonNull TextView disclaimer,
      @NonNull AppCompatButton googleSignInButton, @NonNull Button moreOptionsButton,
      @NonNull StatefulMotionLayout motionLayout, @NonNull View motionBgBottom,
      @NonNull ImageView motionBgBottomGradient, @NonNull Button accountSignInButton,
      @NonNull TextView accountSignInText, @NonNull AppCompatButton accountSignUpButton,
      @NonNull Toolbar toolbar, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.loadingBinding = loadingBinding;
    this.disclaimer = disclaimer;
    this.googleSignInButton = googleSignInButton;
    this.moreOptionsButton = moreOptionsButton;
    this.motionLayout = motionLayout;
    this.motionBgBottom = motionBgBottom;
    this.motionBgBottomGradient = motionBgBottomGradient;
    this.accountSignInButton = accountSignInButton;
    this.accountSignInText = accountSignInText;
    this.accountSignUpButton = accountSignUpButton;
    this.toolbar = toolbar;
    this.videoView = videoView;
  }

  /**
   * The root cast sits between the lookups. A missing view among the first four lookups is
   * reported before the root type is ever checked.
   */
  @NonNull
  public static SignInBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The loading layout is found as a plain View and only then wrapped by LoadingBinding.bind,
      // which resolves its own children.
      View binding_loading;
      id = R.id.binding_loading;
      binding_loading = rootView.findViewById(id);
      if (binding_loading == null) {
        break missingId;
      }
      LoadingBinding binding_loadingBinding = LoadingBinding.bind(binding_loading);

      id = R.id.disclaimer;
      TextView disclaimer = rootView.findViewById(id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.google_sign_in;
      AppCompatButton googleSignInButton = rootView.findViewById(id);
      if (googleSignInButton == null) {
        break missingId;
      }

      id = R.id.more_options;
      Button moreOptionsButton = rootView.findViewById(id);
      if (moreOptionsButton == null) {
        break missingId;
      }

      // No lookup is needed here because the root is the motion layout itself; the cast throws
      // ClassCastException for any other root type.
      StatefulMotionLayout motionLayout = (StatefulMotionLayout) rootView;

      id = R.id.motion_bg_bottom;
      View motionBgBottom = rootView.findViewById(id);
      if (motionBgBottom == null) {
        break missingId;
      }

      id = R.id.motion_bg_bottom_gradient;
      ImageView motionBgBottomGradient = rootView.findViewById(id);
      if (motionBgBottomGradient == null) {
        break missingId;
      }

      id = R.id.tag_heuer_id_sign_in;
      Button accountSignInButton = rootView.findViewById(id);
      if (accountSignInButton == null) {
        break missingId;
      }

      id = R.id.tag_heuer_id_sign_in_text;
      TextView accountSignInText = rootView.findViewById(id);
      if (accountSignInText == null) {
        break missingId;
      }

      id = R.id.tag_heuer_id_sign_up;
      AppCompatButton accountSignUpButton = rootView.findViewById(id);
      if (accountSignUpButton == null) {
        break missingId;
      }

      // This toolbar is stored as a plain Toolbar, not wrapped in ToolbarBinding, so it is not
      // required to have a logo child.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.video;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // motionLayout fills both the root and the motionLayout parameter, so the two fields always
      // refer to the same view.
      return new SignInBinding(motionLayout, binding_loadingBinding, disclaimer,
          googleSignInButton, moreOptionsButton, motionLayout, motionBgBottom,
          motionBgBottomGradient, accountSignInButton, accountSignInText,
          accountSignUpButton, toolbar, videoView);
    }
    // Reached only by a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
