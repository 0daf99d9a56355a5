package com.welratix.golf.ui.sign.social;

import com.welratix.shared.core.BasePresenter;

import i.f0.d.l_2;

/**
 * SocialSignInPresenterFactory.create returns this type rather than the concrete presenter.
 */
public abstract class BaseSocialSignInPresenter extends BasePresenter<SocialSignInView> {
    public BaseSocialSignInPresenter(SocialSignInView view) {
        super(view);
        l_2.f(view, "view");
    }
}
