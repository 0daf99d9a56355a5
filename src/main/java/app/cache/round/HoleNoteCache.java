/*
 * Looks up a player's most recent tee name on a course through the round-player DAO held by the
 * database singleton. One shared instance serves every caller, and it retries with a null course
 * when the course-specific lookup returns nothing.
 */
package app.cache.round;

import app.round.player.PlayerRepository;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.dao.RoundPlayerDaoBase;

import kotlin.jvm.internal.Intrinsics;

public final class HoleNoteCache implements PlayerRepository {
    public static final HoleNoteCache INSTANCE = new HoleNoteCache();

    private HoleNoteCache() {
    }

    /**
     * Resolved once, when the class is first loaded, so the database holder must already be usable
     * at that point.
     */
    private static final RoundPlayerDaoBase repository = DatabaseHolder.Companion.getInstance().getRoundPlayerDao();

    @Override
    public String getLatestTeeNameForPlayer(String playerId, String courseId) {
        Intrinsics.checkNotNullParameter(playerId, "playerId");
        Intrinsics.checkNotNullParameter(courseId, "courseId");
        RoundPlayerDaoBase repo = repository;
        String latestTee = repo.latestTee(playerId, courseId);
        // falls back to the lookup with its second argument left at the default value
        return latestTee == null ? repo.latestTee(playerId, null) : latestTee;
    }
}
