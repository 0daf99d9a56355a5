/*
 * Default onSurfaceTextureAvailable callback for SurfaceTextureCallbacks. It ignores the surface
 * and its width and height, and its invoke returns Unit.
 */
package app.platform;

import android.graphics.SurfaceTexture;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NoOpSurfaceAvailable extends Lambda<Unit> implements Function3<SurfaceTexture, Integer, Integer, Unit> {
    public static final NoOpSurfaceAvailable INSTANCE = new NoOpSurfaceAvailable();

    NoOpSurfaceAvailable() {
        // Arity 3 covers the surface, the width and the height.
        super(3);
    }

    public final void doNothing(SurfaceTexture surfaceTexture, int width, int height) {
        Intrinsics.checkNotNullParameter(surfaceTexture, "$noName_0");
    }

    @Override
    public Unit invoke(SurfaceTexture surfaceTexture, Integer width, Integer height) {
        // Unboxing width and height throws on a null Integer before doNothing runs.
        doNothing(surfaceTexture, width.intValue(), height.intValue());
        return Unit.INSTANCE;
    }
}
