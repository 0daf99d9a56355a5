/*
 * Abstract presenter base bound to a SocialSignInView; the constructor passes the view up and
 * fails at once on a null view.
 */
package com.welratix.golf.ui.sign.social;

import com.welratix.shared.core.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseSocialSignInPresenter extends BasePresenter<SocialSignInView> {
    public BaseSocialSignInPresenter(SocialSignInView view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }
}
