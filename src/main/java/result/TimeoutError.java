/*
 * A RemoteError subclass with no fields; each instance equals only itself.
 */
package result;

public final class TimeoutError extends RemoteError {
}
