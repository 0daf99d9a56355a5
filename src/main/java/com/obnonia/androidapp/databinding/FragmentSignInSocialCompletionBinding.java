/*
 * Holds the views of the social sign-in completion layout, found once by id when bind wraps the
 * inflated root; getRoot hands that root back. The included toolbar is wrapped in a small nested
 * binding that holds the Toolbar itself.
 */
package com.obnonia.androidapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.welratix.golf.R;

/**
 * View binding of layout fragment_sign_in_social_completion.
 */
public final class FragmentSignInSocialCompletionBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final EditText birthDateEdit;
    @NonNull
    public final TextView proTip;
    @NonNull
    public final TextView disclaimer;
    @NonNull
    public final Button signIn;
    @NonNull
    public final ToolbarBinding bindingToolbar;

    /** Binding of the included toolbar layout (view_completion_toolbar). */
    public static final class ToolbarBinding {
        @NonNull
        public final Toolbar toolbar;

        ToolbarBinding(@NonNull Toolbar toolbar) {
            this.toolbar = toolbar;
        }
    }

    private FragmentSignInSocialCompletionBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.birthDateEdit = rootView.findViewById(R.id.birth_date_edit);
        this.proTip = rootView.findViewById(R.id.pro_tip);
        this.disclaimer = rootView.findViewById(R.id.disclaimer);
        this.signIn = rootView.findViewById(R.id.sign_in);
        // The view found under this id is cast straight to Toolbar, so it must be a Toolbar or
        // bind throws ClassCastException.
        this.bindingToolbar = new ToolbarBinding((Toolbar) rootView.findViewById(R.id.binding_toolbar));
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSignInSocialCompletionBinding bind(@NonNull View rootView) {
        return new FragmentSignInSocialCompletionBinding(rootView);
    }
}
