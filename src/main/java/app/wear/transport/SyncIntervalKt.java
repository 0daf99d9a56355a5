/*
 * Small helpers that pick a duration or a counter value from sync records, falling back to a
 * default.
 */
package app.wear.transport;

import app.sync2.ClubsSync;
import app.sync2.RoundsSync;

import com.obnonia.synckotlin.sync.CommitID;

public final class SyncIntervalKt {

    public static final long durationOrDefault(ClubsSync clubsSync, long defaultValue) {
        return !clubsSync.getStaged().isEmpty() ? clubsSync.getDurationMillis() : defaultValue;
    }

    public static final long durationOrDefault(RoundsSync roundsSync, long defaultValue) {
        // A zero span falls back to the default. For example, start 1000 and end 1000 gives
        // defaultValue, while end 1500 gives 500.
        return roundsSync.getEndMillis() - roundsSync.getStartMillis() != 0L ? roundsSync.getEndMillis() - roundsSync.getStartMillis() : defaultValue;
    }

    public static final long selectInterval(CommitID commitId, boolean useCounter) {
        return useCounter ? commitId.getCounter() : commitId.getTime();
    }
}
