/*
 * Builds the default newsletter subscription use case from the shared registration configuration.
 */
package com.obnonia.androidapp.tag.account.newsletter;

import app.account.user.RegistrationDependencies;
import app.domain.account.user.UpdateNewsletterSubscriptionUseCase;

public final class NewsletterDependencies {

    /**
     * Returns a new instance on each call rather than a cached one.
     */
    public static final UpdateNewsletterSubscriptionUseCase defaultSignUpUseCase() {
        return createSignUpUseCase();
    }

    private static final UpdateNewsletterSubscriptionUseCase createSignUpUseCase() {
        return new UpdateNewsletterSubscriptionUseCase(RegistrationDependencies.INSTANCE.getRegistrationConfig());
    }
}
