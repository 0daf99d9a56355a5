package app.domain.account.user;

import result.GenericDomainError;

/**
 * Memberless GenericDomainError subtype; its class alone identifies this failure.
 */
public final class WrongCredentialsError extends GenericDomainError {
}
