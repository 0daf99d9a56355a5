/*
 * Builds password-reset and confirmation-resend requests from a bare email address, adding the
 * client id fixed at construction, and passes them to the matching AccountApi endpoint.
 */
package app.auth.email;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class AccountEmailSender {
    private final String clientId;
    private final AccountApi service;

    public AccountEmailSender(AccountApi service, String clientId) {
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        this.service = service;
        this.clientId = clientId;
    }

    public final Completable requestPasswordReset(String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        // The Completable comes straight from AccountApi, so subscribing to it and handling its
        // errors are left to the caller.
        return this.service.resetPassword(AuthRequestsKt.toForgotPasswordRequest(email, this.clientId));
    }

    public final Completable resendConfirmationEmail(String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        return this.service.resendConfirmationEmail(AuthRequestsKt.toResendConfirmationRequest(email, this.clientId));
    }
}
