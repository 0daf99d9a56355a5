/*
 * Copies the five fields of the data-layer SsoSharedAccount into the account.SsoSharedAccount type
 * of the same simple name; SsoAccountRepository applies it before emitting.
 */
package com.welratix.golf.data.account.authentication.sso;

import account.SsoSharedAccount;

import kotlin.jvm.internal.Intrinsics;

public final class SsoAccountMapper {

    public static final SsoSharedAccount toDomain(com.welratix.golf.data.account.authentication.sso.SsoSharedAccount $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "<this>");
        return new SsoSharedAccount($receiver.getEmail(), $receiver.getFirstName(), $receiver.getLastName(), $receiver.getToken(), $receiver.getClientId());
    }
}
