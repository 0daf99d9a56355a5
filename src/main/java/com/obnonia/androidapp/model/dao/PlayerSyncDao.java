/*
 * Declares the data operations on playerSync rows: lookup, insert, update and delete by uuid, a
 * count of rows synced from a timestamp, and rows with their players after a timestamp.
 */
package com.obnonia.androidapp.model.dao;

import com.obnonia.androidapp.model.PlayerSync;

import java.util.List;

public abstract class PlayerSyncDao {

    public abstract PlayerSync findByUuid(String uuid);

    public abstract void insert(PlayerSync player);

    public abstract void update(PlayerSync playerSync);

    public abstract long countSyncedAfter(long timestamp);

    public abstract List<CompletePlayerSync> findPlayersSince(long timestamp);

    public abstract void deleteByUuid(String uuid);
}
