/*
 * Holds direct references to the views of the social sign-in layout, so a fragment can use them
 * without its own lookups. bind takes the inflated root, the private constructor looks up each
 * view by id once, and getRoot returns the root it was given. The loading section is an included
 * layout, wrapped in its own LoadingBinding.
 */
package com.obnonia.androidapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;

import app.ui.binding.LoadingBinding;

import com.welratix.golf.R;
import com.welratix.golf.ui.common.view.VideoView;

/**
 * View binding of layout fragment_sign_in_social.
 */
public final class FragmentSignInSocialBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final MotionLayout motionLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final VideoView videoView;
    @NonNull
    public final AppCompatButton googleSignIn;
    @NonNull
    public final Button moreOptions;
    @NonNull
    public final TextView disclaimer;
    @NonNull
    public final Button idSignIn;
    @NonNull
    public final AppCompatButton idSignUp;
    @NonNull
    public final LoadingBinding bindingLoading;

    private FragmentSignInSocialBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // Each lookup searches the root's hierarchy by id. The fields are marked NonNull, but
        // findViewById returns null for an id absent from the layout, so bind must be given a view
        // inflated from this layout.
        this.motionLayout = rootView.findViewById(R.id.motion_layout);
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.videoView = rootView.findViewById(R.id.video_view);
        this.googleSignIn = rootView.findViewById(R.id.google_sign_in);
        this.moreOptions = rootView.findViewById(R.id.more_options);
        this.disclaimer = rootView.findViewById(R.id.disclaimer);
        this.idSignIn = rootView.findViewById(R.id.id_sign_in);
        this.idSignUp = rootView.findViewById(R.id.id_sign_up);
        this.bindingLoading = LoadingBinding.bind(rootView.findViewById(R.id.binding_loading));
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSignInSocialBinding bind(@NonNull View rootView) {
        return new FragmentSignInSocialBinding(rootView);
    }
}
