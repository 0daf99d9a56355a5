package com.welratix.golf.data.account.authentication.sso;

import app.golf.core.domain.sso.SsoAccount;

import i.f0.d.l_2;

public final class SsoAccountMapper {

    /**
     * Field-for-field copy. Token passes through unchanged and may be null.
     */
    public static final SsoAccount toDomain(SsoSharedAccount $receiver) {
        l_2.f($receiver, "<this>");
        return new SsoAccount($receiver.getEmail(), $receiver.getFirstName(), $receiver.getLastName(), $receiver.getToken(), $receiver.getClientId());
    }
}
