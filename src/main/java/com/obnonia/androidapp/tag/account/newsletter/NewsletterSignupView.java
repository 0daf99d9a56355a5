/*
 * View contract for the newsletter screen: it emits the user's yes/no choice and receives error
 * and navigate-next calls.
 */
package com.obnonia.androidapp.tag.account.newsletter;

import com.welratix.shared.core.BaseView;

import io.reactivex.Observable;

public interface NewsletterSignupView extends BaseView {
    void handleError(Throwable throwable);

    void navigateNext();

    Observable<Boolean> newsletterSubscriptionChoice();
}
