/*
 * Camera operations a map view provides: reset, animate with follow-up action, and offset
 * placement.
 */
package app.course;

import date.format.geometry.Vector2;

public interface MapController {

    void reset();

    void animateCamera(boolean easeIn, Runnable postAction);

    void placeWithOffset(int index, int offset);

    Vector2 getCurrentOffset();

}
