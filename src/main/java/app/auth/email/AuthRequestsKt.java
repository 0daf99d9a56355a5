/*
 * Static helpers that pair an email string with a client id to build the two request bodies that
 * AccountEmailSender sends.
 */
package app.auth.email;

import kotlin.jvm.internal.Intrinsics;

public final class AuthRequestsKt {
    public static final ForgotPasswordRequestJson toForgotPasswordRequest(String str, String clientId) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        // The constructor takes the client id first and the email second, which is the reverse of
        // this method's parameter order.
        return new ForgotPasswordRequestJson(clientId, str);
    }

    public static final ResendConfirmationEmailRequestJson toResendConfirmationRequest(String str, String clientId) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        return new ResendConfirmationEmailRequestJson(clientId, str);
    }
}
