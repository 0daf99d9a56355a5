/*
 * Memberless RemoteError subtype; its class alone identifies this failure.
 */
package app.domain.account.user;

import result.RemoteError;

public final class EmailAlreadyExistsError extends RemoteError {
}
