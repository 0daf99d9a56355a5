package com.obnonia.androidapp.model.dao;

import com.obnonia.androidapp.model.ShotTrails;
import com.obnonia.androidapp.model.Trails;

public abstract class TrailDao {

    protected abstract g.a.f_2<ShotTrails> queryHoles(String roundPlayerUUID, int holeNumber);

    /**
     * queryHoles stays protected, so every public observation of hole trails goes through the
     * extra step applied here.
     */
    public final g.a.f_2<ShotTrails> observeHoles(String roundPlayerUUID, int holeNumber) {
        return queryHoles(roundPlayerUUID, holeNumber).u();
    }

    public abstract Trails findById(long id);

    public abstract g.a.k_2<Trails> observeTrails(String roundPlayer, int holeNumber);

    public abstract long insert(Trails trails);

    public abstract int update(Trails trails);
}
