/*
 * Contract between the shot details screen and its presenter: display calls go in, and user
 * actions come out as click, club key and lie integer streams.
 */
package com.obnonia.androidapp.tag.shots;

import com.obnonia.androidapp.model.Shot;
import com.welratix.shared.core.BaseView;

import io.reactivex.Observable;

import kotlin.Unit;

public interface ShotDetailsView extends BaseView {
    void showShot(Shot shot);

    void close();

    Observable<Unit> deleteShotClicks();

    Observable<String> clubSelections();

    Observable<Integer> lieSelections();
}
