/*
 * Supplies a stream of player positions, each paired with the course shape type there.
 */
package com.obnonia.androidapp.courseviewer.courseviewer;

import com.obnonia.fungolf.shared.golf.IGShapeType;
import com.welratix.shared.location.Location;

import io.reactivex.Observable;
import kotlin.Pair;

public interface PlayerPositionProvider {

    Observable<Pair<Location, IGShapeType>> getPlayerPosition();
}
