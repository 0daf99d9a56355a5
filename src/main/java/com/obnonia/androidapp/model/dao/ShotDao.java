/*
 * Declares the shot store operations. insert is the only concrete method, and it checks the shot
 * before handing it to _insert.
 */
package com.obnonia.androidapp.model.dao;

import com.obnonia.androidapp.model.Shot;

import java.util.List;

public abstract class ShotDao {

    public final long insert(Shot shot) {
        // A position of -1 means the position was never set; such a shot is rejected with
        // IllegalStateException before anything is written.
        if (shot.getPosition() == -1) {
            throw new IllegalStateException("Shot position needs to be set");
        }
        return _insert(shot);
    }

    protected abstract long _insert(Shot shot);

    public abstract void update(Shot shot);

    public abstract Shot findByUuid(String uuid);

    public abstract io.reactivex.Flowable<Shot> observeByUuid(String uuid);

    public abstract List<Shot> getAll();

    public abstract List<Shot> findByRound(long round);

    public abstract int countByRound(long round);

    /**
     * Each Drive returned pairs a shot with its trail and its round player.
     */
    public abstract List<Drive> findDrivesNear(double latitude, double longitude, double distance);

    public abstract void deleteByRoundPlayer(String roundPlayerUUID);

    public abstract io.reactivex.Flowable<Long> countShots(String roundPlayerUUID, int holeNumber);
}
