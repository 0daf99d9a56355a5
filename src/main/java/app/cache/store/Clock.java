package app.cache.store;

/**
 * The wall clock that stamps local edits (lastEditionTimestampInMillis and the like).
 */
public final class Clock {
    private Clock() {
    }

    public static long nowMillis() {
        return System.currentTimeMillis();
    }
}
