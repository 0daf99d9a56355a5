/*
 * Contract between the club list presenter and its screen: clubs and errors go in, and refresh and
 * reset requests come out as event streams.
 */
package com.obnonia.androidapp.tag.clubs.clubList;

import com.welratix.shared.core.BaseView;

import java.util.List;

public interface ClubListView extends BaseView {
    void showClubs(List<ClubViewModel> clubs, boolean distanceVisible, boolean recommendedVisible);

    void showError(Integer integer);

    io.reactivex.Observable<Object> refreshEvents();

    io.reactivex.Observable<Object> resetEvents();
}
