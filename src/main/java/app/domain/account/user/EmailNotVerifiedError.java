/*
 * Memberless GenericDomainError subtype; its class alone identifies this failure.
 */
package app.domain.account.user;

import result.GenericDomainError;

public final class EmailNotVerifiedError extends GenericDomainError {
}
