package com.obnonia.androidapp.model.dao;

import com.obnonia.androidapp.model.HoleNoteSync;

import io.reactivex.Single;

import java.util.List;

/**
 * Access to HoleNoteSync records. observeByRound takes the round as an int; countSince counts the
 * rows whose syncTimestamp is at or after the given one.
 */
public abstract class RoundDao2 {

  public abstract Single<List<CompleteHoleNoteSync>> observeByRound(int roundUuid);

  public abstract HoleNoteSync findByUuid(String uuid);

  public abstract int countSince(int lastSyncTimestamp);

  public abstract void insert(HoleNoteSync hole);

  public abstract void update(HoleNoteSync hole);

  public abstract void deleteByUuid(String actualUuid);
}
