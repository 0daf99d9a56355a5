/*
 * Default onSurfaceTextureDestroyed callback that SurfaceTextureCallbacks uses when none is
 * supplied. It answers true for any non-null SurfaceTexture, which tells the TextureView to
 * release the surface itself.
 */
package app.platform;

import android.graphics.SurfaceTexture;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AlwaysTrueDestroyed extends Lambda<Boolean> implements Function1<SurfaceTexture, Boolean> {
    public static final AlwaysTrueDestroyed INSTANCE = new AlwaysTrueDestroyed();

    AlwaysTrueDestroyed() {
        // Arity 1 matches Function1: one SurfaceTexture argument.
        super(1);
    }

    public final boolean alwaysTrue(SurfaceTexture surfaceTexture) {
        Intrinsics.checkNotNullParameter(surfaceTexture, "it");
        return true;
    }

    @Override
    public Boolean invoke(SurfaceTexture surfaceTexture) {
        return Boolean.valueOf(alwaysTrue(surfaceTexture));
    }
}
