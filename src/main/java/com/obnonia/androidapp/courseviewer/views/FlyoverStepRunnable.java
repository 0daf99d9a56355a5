/*
 * Runs one timed step of a fling scheduled by animateFling. It first releases the gesture count
 * and the flyingFrames slot taken when it was posted. It then applies its frame only if no newer
 * touch or fling has bumped animationGeneration since.
 */
package com.obnonia.androidapp.courseviewer.views;

  class FlyoverStepRunnable implements Runnable {
        final IG3DInteractiveHoleView view;
        final int stopID;
        final float zoomValue;
        final float velX;
        final float velY;

        FlyoverStepRunnable(IG3DInteractiveHoleView view, int stopID, float zoomValue, float velX, float velY) {
            this.view = view;
            this.stopID = stopID;
            this.zoomValue = zoomValue;
            this.velX = velX;
            this.velY = velY;
        }

        @Override
        public void run() {
            view.endGesture();
            if (this.view.flyingFrames > 0) {
                view.flyingFrames = view.flyingFrames - 1;
            }
            // A mismatch means a touch-down or a newer fling superseded this step, so only the
            // bookkeeping above is done.
            if (stopID != view.animationGeneration) {
                return;
            }
            view.runWithUpdateGuard(new FlyoverFrameRunnable(this));
    	}
    }
