/*
 * Turns a Shot into the ShotDistanceEntity stored per shot, keeping its uuid and rounding its
 * computed distance to an Integer.
 */
package app.round;

import app.round.club.ShotDistanceEntity;

import com.obnonia.androidapp.model.Shot;
import com.obnonia.androidapp.model.ShotKt;

import kotlin.math.MathKt;

public final class ClubDistanceMapper {

    public static ShotDistanceEntity toDistanceEntity(Shot shot) {
        // roundToInt rounds halves up, so 152.5 becomes 153 and 152.4 becomes 152. A null distance
        // stays null, and a NaN distance makes roundToInt throw.
        Double distance;
        // The distance is rounded to whole units
        return new ShotDistanceEntity(
                shot.getUuid(),
                (distance = ShotKt.getShotDistance(shot)) == null ? null : Integer.valueOf(MathKt.roundToInt(distance.doubleValue()))
        );
    }
}
