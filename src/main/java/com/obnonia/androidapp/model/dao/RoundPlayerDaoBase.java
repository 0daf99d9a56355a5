/*
 * Declares the storage operations for round players. The only logic here is latestTee, which
 * chooses between a tee lookup for one course and a lookup across all courses.
 */
package com.obnonia.androidapp.model.dao;

import com.obnonia.androidapp.model.RoundPlayer;

public abstract class RoundPlayerDaoBase {
    // Kotlin default-argument bridge for latestTee; courseUuid defaults to null.
    public static String latestTee$default(RoundPlayerDaoBase dao, String playerUuid, String courseUuid, int mask, Object marker) {
        // A non-null marker signals a super call with default arguments, which this bridge
        // refuses.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: latestTee");
        }
        // Bit 2 of mask marks courseUuid as omitted. Example: mask 2 passes null, so latestTee
        // falls back to the lookup across all courses.
        return dao.latestTee(playerUuid, (mask & 2) != 0 ? null : courseUuid);
    }

    protected abstract String findLatestTeeName(String playerUuid);

    protected abstract String findLatestTeeNameForCourse(String playerUuid, String courseUuid);

    public abstract void deleteByUuid(String uuid);

    public abstract void insertPlayer(RoundPlayer roundPlayer);

    public abstract io.reactivex.Flowable<RoundPlayer> observePlayer(String uuid);

    public abstract int updatePlayer(RoundPlayer roundPlayer);

    public abstract void updatePlayerNames(String firstName, String lastName, String roundUuid, long date);

    public final String latestTee(String playerUuid, String courseUuid) {
        return courseUuid != null ? findLatestTeeNameForCourse(playerUuid, courseUuid) : findLatestTeeName(playerUuid);
    }
}
