/*
 * Default onSurfaceTextureUpdated callback for SurfaceTextureCallbacks. It takes the surface,
 * checks that it is non-null, does nothing with it, and returns Unit.
 */
package app.platform;

import android.graphics.SurfaceTexture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NoOpSurfaceUpdated extends Lambda<Unit> implements Function1<SurfaceTexture, Unit> {
    public static final NoOpSurfaceUpdated INSTANCE = new NoOpSurfaceUpdated();

    NoOpSurfaceUpdated() {
        // Arity 1 matches Function1: the updated SurfaceTexture.
        super(1);
    }

    public final void doNothing(SurfaceTexture surfaceTexture) {
        Intrinsics.checkNotNullParameter(surfaceTexture, "it");
    }

    @Override
    public Unit invoke(SurfaceTexture surfaceTexture) {
        doNothing(surfaceTexture);
        return Unit.INSTANCE;
    }
}
