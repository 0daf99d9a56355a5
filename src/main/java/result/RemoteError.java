/*
 * DomainError subtype that ConnectionError and TimeoutError extend; it adds nothing of its own.
 */
package result;

public class RemoteError extends DomainError {
}
