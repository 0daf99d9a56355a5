/*
 * Declares how hole notes are stored: a reactive lookup by course and green coordinates, a
 * blocking lookup by uuid, insert and update.
 */
package com.obnonia.androidapp.model.dao;

import com.obnonia.androidapp.model.HoleNote;

import io.reactivex.Single;

public abstract class HoleNoteDao {

  public abstract Single<HoleNote> observeByCourseAndGreen(String courseUuid, double greenLat, double greenLng);

  public abstract HoleNote findByUuid(String uuid);

  public abstract void insert(HoleNote hole);

  public abstract int update(HoleNote hole);
}
