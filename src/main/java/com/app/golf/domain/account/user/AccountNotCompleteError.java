package com.app.golf.domain.account.user;

import result.DomainError;

/**
 * The account is signed in but its profile still has to be completed (required action
 * UPDATE_PROFILE).
 */
public final class AccountNotCompleteError extends DomainError {
}
