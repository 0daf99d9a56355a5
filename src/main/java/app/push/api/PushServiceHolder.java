/*
 * Holds a PushService in a private field that has no accessor exposing it.
 */
package app.push.api;

public final class PushServiceHolder {

    private final PushService service;

    public PushServiceHolder(PushService service) {
        this.service = service;
    }
}
