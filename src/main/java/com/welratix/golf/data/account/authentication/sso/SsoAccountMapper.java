package com.welratix.golf.data.account.authentication.sso;

import app.golf.core.domain.sso.SsoAccount;

import kotlin.jvm.internal.Intrinsics;

public final class SsoAccountMapper {

    /**
     * Field-for-field copy. Token passes through unchanged and may be null.
     */
    public static final SsoAccount toDomain(SsoSharedAccount $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "<this>");
        return new SsoAccount($receiver.getEmail(), $receiver.getFirstName(), $receiver.getLastName(), $receiver.getToken(), $receiver.getClientId());
    }
}
