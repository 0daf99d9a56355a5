/*
 * Abstract club-distance storage: it takes per-shot distance rows, returns per-club entities, and
 * gives a nullable Integer distance for one club key.
 */
package app.round.club;

import java.util.List;

public abstract class ClubDistanceDao {

    public abstract void insertClubDistance(ShotDistanceEntity clubDistance);

    public abstract List<ClubDistanceEntity> getAllClubDistances();

    public abstract Integer getDistanceForClub(String clubKey);
}
