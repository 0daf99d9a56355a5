/*
 * Declares trail queries and writes. observeHoles wraps the protected queryHoles stream so that
 * callers only receive changes.
 */
package com.obnonia.androidapp.model.dao;

import com.obnonia.androidapp.model.ShotTrails;
import com.obnonia.androidapp.model.ShotTrails2;

public abstract class TrailDao {

    protected abstract io.reactivex.Flowable<ShotTrails> queryHoles(String roundPlayerUUID, int holeNumber);

    public final io.reactivex.Flowable<ShotTrails> observeHoles(String roundPlayerUUID, int holeNumber) {
        // distinctUntilChanged drops any emission that ShotTrails.equals finds equal to the one
        // just before it, so an identical repeated result is not delivered twice.
        return queryHoles(roundPlayerUUID, holeNumber).distinctUntilChanged();
    }

    public abstract ShotTrails2 findById(long id);

    public abstract io.reactivex.Maybe<ShotTrails2> observeTrails(String roundPlayer, int holeNumber);

    public abstract long insert(ShotTrails2 trails);

    public abstract int update(ShotTrails2 trails);
}
