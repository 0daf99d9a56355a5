/*
 * Declares the club sync store: insert and update single records, look one up by club key, and
 * count or list the records at or after a sync timestamp threshold.
 */
package com.obnonia.androidapp.model.dao;

import com.obnonia.androidapp.model.ClubSync;

import java.util.List;

public abstract class ClubSyncDao {
  public abstract List<CompleteClubSync> getClubSyncsSince(long modificationTimestampThreshold);

  public abstract long countSyncsSince(final long modificationTimestampThreshold);

  public abstract void insertClubSync(final ClubSync clubSync);

  public abstract ClubSync getClubSync(final String clubKey);
  public abstract int updateClubSync(ClubSync clubSync);
}
