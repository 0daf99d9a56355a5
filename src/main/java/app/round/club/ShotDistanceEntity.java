/*
 * Immutable pairing of a shot id with an optional measured distance, the row shape the DAO's
 * insert writes to shot_distance. The constructor rejects a null shot id through a Kotlin null
 * check, while distance may be null; equals, hashCode and toString all use both fields.
 */
package app.round.club;

import kotlin.jvm.internal.Intrinsics;

public final class ShotDistanceEntity {
    private final String shotId;

    private final Integer distance;

    public ShotDistanceEntity(String shotId, Integer distance) {
        Intrinsics.checkNotNullParameter(shotId, "shotId");
        this.shotId = shotId;
        this.distance = distance;
    }
    public final String getShotId(){
        return shotId;
    }

    public final Integer getDistance() {
        return this.distance;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ShotDistanceEntity)) {
            return false;
        } else {
            ShotDistanceEntity that = (ShotDistanceEntity)other;
            if (!Intrinsics.areEqual(shotId, that.shotId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.distance, that.distance)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // The hash is the shotId hash times 31 plus the distance hash, and a null distance adds 0.
        // shotId can be dereferenced safely because the constructor forbids null.
        int result = shotId.hashCode() * 31;
        Integer distance = this.distance;
        if (distance != null) {
            result += distance.hashCode();
        }

        return result;
    }

    @Override
    public String toString() {
        return "ShotDistanceEntity(shotId=" + shotId + ", distance=" + this.distance + ")";
    }

}
