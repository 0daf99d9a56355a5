/*
 * Base class that binds a presenter to the newsletter signup view; it only checks that the view is
 * non-null.
 */
package com.obnonia.androidapp.tag.account.newsletter;

import com.welratix.shared.core.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseNewsletterPresenter extends BasePresenter<NewsletterSignupView> {
    public BaseNewsletterPresenter(NewsletterSignupView view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }
}
