/*
 * GL surface view that acts as its own renderer on an OpenGL ES 2.0 context. A dirty flag defers
 * renderer replacement to the GL thread: markDirty sets it, and releaseRenderer runs when the
 * surface is created or before the next ready frame is drawn, after which the flag clears.
 * Subclasses override the hooks.
 */
package com.obnonia.androidapp.courseviewer.views;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class ShotGLRenderer extends GLSurfaceView implements GLSurfaceView.Renderer {
    private boolean dirty;

    public ShotGLRenderer(Context context) {
        super(context);
        setEGLContextClientVersion(2);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // A new surface forces the swap even if nothing was marked.
        markDirty();
        flushIfDirty();
    }

    private final void flushIfDirty() {
        if (this.dirty) {
            releaseRenderer();
            this.dirty = false;
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Frames are skipped entirely while not ready, leaving any pending swap for a later frame.
        if (isReady()) {
            flushIfDirty();
            drawScene();
            drawOverlay();
        }
    }

    void markDirty() {
        this.dirty = true;
    }

    void releaseRenderer() {
        throw null;
    }

    boolean isReady() {
        return true;
    }

    void drawScene() {
    }

    void drawOverlay() {
    }
}
