package app.tracking.core;

/**
 * The round being tracked on this phone. Resetting the app (sign-out, destructive database
 * migration) ends the tracking session.
 */
public final class Tracker {
    private static final Tracker instance = new Tracker();

    /** Uuid of the tracked round; null when no round is tracked. */
    private String round;

    private Tracker() {
    }

    public static Tracker getInstance() {
        return instance;
    }

    /** Tracks the given round from now on; null stops tracking any round. */
    public synchronized void resetRound(String roundUuid) {
        this.round = roundUuid;
    }

    /** Ends the tracking session: the tracked round is forgotten. */
    public synchronized void clearSession() {
        round = null;
    }
}
