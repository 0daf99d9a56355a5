/*
 * Declares lookup, insert and update of per-hole HoleScore rows for a round player;
 * RoundPlayerHoleDaoImpl implements it.
 */
package com.obnonia.androidapp.model.dao;

import com.obnonia.androidapp.model.HoleScore;

public abstract class RoundPlayerHoleDao {

    public abstract HoleScore findByHoleAndPlayer(int holeNumber, String roundPlayerUUID);

    public abstract void insert(HoleScore holeScore);

    public abstract int update(HoleScore holeScore);
}
