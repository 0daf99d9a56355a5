/*
 * Defines the contract between the course screen and its presenter. Three Observables deliver back
 * clicks, selected hole numbers and note clicks. The void methods let the presenter show a hole,
 * players' drives, a map location, progress or an empty state, refresh the screen, or close it.
 */
package com.obnonia.androidapp.tag.course;

import com.obnonia.androidapp.model.dao.Drive;

import com.welratix.shared.core.BaseView;

import app.course.Course;

import io.reactivex.Observable;

import kotlin.Unit;

import java.util.List;

public interface CourseView extends BaseView {
  Observable<Unit> onBackClicks();

  /**
   * Emits the hole number the user picked, for use with showHole.
   */
  Observable<Integer> onHoleSelected();

  Observable<Unit> onNoteClicks();

  void close();

  void showProgress();

  void hideProgress();

  void showHole(Course course, int holeNumber);

  void showNoData();

  void showPlayers(List<Drive> drives);

  void showMapLocation(double latitude, double longitude, String courseUuid);

  void refreshView();
}
