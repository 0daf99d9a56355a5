/*
 * Builds default use cases for the complete-account screen from the shared registration config and
 * user-profile repository singletons. The public functions only delegate to the private builders.
 */
package com.obnonia.androidapp.tag.account.complete;

import app.account.user.RegistrationDependencies;
import app.golf.core.data.account.user.profile.UserProfileRepositoryProvider;
import app.domain.account.user.UpdateUserCompletionUseCase;
import app.domain.account.user.UserProfileUseCase;

public final class CompleteAccountDefaultsKt {

    /**
     * Each call creates a new use case; nothing is cached here.
     */
    private static final UpdateUserCompletionUseCase createUpdateUser() {
        return new UpdateUserCompletionUseCase(
            RegistrationDependencies.INSTANCE.getRegistrationConfig(),
            UserProfileRepositoryProvider.INSTANCE.getRepository()
        );
    }

    /**
     * Uses the same two dependencies, in the same order, as the update use case.
     */
    private static final UserProfileUseCase createGetIncompleteUser() {
        return new UserProfileUseCase(RegistrationDependencies.INSTANCE.getRegistrationConfig(), UserProfileRepositoryProvider.INSTANCE.getRepository());
    }

    public static final UpdateUserCompletionUseCase defaultUpdateUser() {
        return com.obnonia.androidapp.tag.account.complete.CompleteAccountDefaultsKt.createUpdateUser();
    }

    public static final UserProfileUseCase defaultGetIncompleteUser() {
        return createGetIncompleteUser();
    }
}
