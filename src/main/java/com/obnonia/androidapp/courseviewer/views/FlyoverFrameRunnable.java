/*
 * Applies one scheduled fling frame. It clamps the step's zoom to 0.75–1.75, feeds the step's x/y
 * velocities to applyDragDelta as a drag, then notifies onZoomListener if one is set.
 */
package com.obnonia.androidapp.courseviewer.views;

  class FlyoverFrameRunnable implements Runnable {
    final  FlyoverStepRunnable step;

    FlyoverFrameRunnable(FlyoverStepRunnable flyoverStepRunnable) {
        this.step = flyoverStepRunnable;
    }

    @Override
    public void run() {
        this.step.view.setZoomScale(Math.max(Math.min(this.step.zoomValue, 1.75F), 0.75F));
        this.step.view.applyDragDelta(this.step.velX, this.step.velY);
        if (this.step.view.onZoomListener != null) {
            this.step.view.onZoomListener.run();
        }
    }
}
