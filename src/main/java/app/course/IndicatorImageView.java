/*
 * Image view that acts as a MapController whose camera, placement and reset calls do nothing. It
 * only keeps an offset vector: setCurrentOffset hands values to set on that held instance, so
 * getCurrentOffset keeps returning the same object.
 */
package app.course;

import android.content.Context;

import date.format.geometry.Vector2;

public class IndicatorImageView extends androidx.appcompat.widget.AppCompatImageView implements MapController {

    private Vector2 currentOffset = new Vector2();

    public IndicatorImageView(Context context) {
        super(context);
    }

    @Override
    public void animateCamera(boolean reset, Runnable cb) {

    }

    @Override
    public Vector2 getCurrentOffset() {
        return currentOffset;
    }

    @Override
    public void placeWithOffset(int x, int y) {

    }

    @Override
    public void reset() {

    }

    public void setCurrentOffset(Vector2 offset) {
        this.currentOffset.set(offset);
    }
}
