/*
 * Default onSurfaceTextureSizeChanged callback for SurfaceTextureCallbacks. It discards the
 * surface and the new width and height, and its invoke returns Unit.
 */
package app.platform;

import android.graphics.SurfaceTexture;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NoOpSurfaceSizeChanged extends Lambda<Unit> implements Function3<SurfaceTexture, Integer, Integer, Unit> {
    public static final NoOpSurfaceSizeChanged INSTANCE = new NoOpSurfaceSizeChanged();

    NoOpSurfaceSizeChanged() {
        // Arity 3 covers the surface, the new width and the new height.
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
