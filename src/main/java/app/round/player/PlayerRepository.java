/*
 * Supplies the tee name a player last used on a course. GetSuggestedTee reads it and passes it on
 * to select a tee.
 */
package app.round.player;

public interface PlayerRepository {
    String getLatestTeeNameForPlayer(String playerId, String courseId);
}
