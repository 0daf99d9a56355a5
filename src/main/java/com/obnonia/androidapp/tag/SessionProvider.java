/*
 * Zero-argument factory for StartActivity's lazy property; each invoke builds a new
 * IsUserSignedInUseCase from the registration config held by RegistrationDependencies.
 */
package com.obnonia.androidapp.tag;

import app.account.user.RegistrationDependencies;
import app.domain.account.user.IsUserSignedInUseCase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SessionProvider extends Lambda<IsUserSignedInUseCase> implements Function0<IsUserSignedInUseCase> {

    public static final SessionProvider INSTANCE = new SessionProvider();

    SessionProvider() {
        super(0);
    }

    @Override
    public final IsUserSignedInUseCase invoke() {
        RegistrationDependencies registrationDependencies = RegistrationDependencies.INSTANCE;
        return new IsUserSignedInUseCase(registrationDependencies.getRegistrationConfig());
    }
}
