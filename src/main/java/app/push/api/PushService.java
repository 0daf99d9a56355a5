/*
 * Declares no methods; PushServiceHolder only stores an instance of it.
 */
package app.push.api;

public interface PushService {
}
