/*
 * Adapts TextureView.SurfaceTextureListener to four Kotlin function values, one per listener
 * callback, so callers can pass lambdas instead of subclassing. Each override null-checks the
 * surface, boxes width and height where they are present, and forwards to the stored function.
 * onSurfaceTextureDestroyed returns the function's Boolean to the TextureView. The mask
 * constructor fills in defaults: three no-op callbacks and a destroyed callback that always
 * answers true.
 */
package app.platform;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SurfaceTextureCallbacks implements TextureView.SurfaceTextureListener {
    private final Function3<SurfaceTexture, Integer, Integer, Unit> onSurfaceTextureAvailable;
    /**
     * Its result goes back to TextureView and decides whether the view releases the surface or the
     * caller must release it.
     */
    private final Function1<SurfaceTexture, Boolean> onSurfaceTextureDestroyed;
    private final Function3<SurfaceTexture, Integer, Integer, Unit> onSurfaceTextureSizeChanged;
    private final Function1<SurfaceTexture, Unit> onSurfaceTextureUpdated;

    public SurfaceTextureCallbacks(Function3<? super SurfaceTexture, ? super Integer, ? super Integer, Unit> onSurfaceTextureAvailable, Function1<? super SurfaceTexture, Boolean> onSurfaceTextureDestroyed, Function3<? super SurfaceTexture, ? super Integer, ? super Integer, Unit> onSurfaceTextureSizeChanged, Function1<? super SurfaceTexture, Unit> onSurfaceTextureUpdated) {
        Intrinsics.checkNotNullParameter(onSurfaceTextureAvailable, "onSurfaceTextureAvailable");
        Intrinsics.checkNotNullParameter(onSurfaceTextureDestroyed, "onSurfaceTextureDestroyed");
        Intrinsics.checkNotNullParameter(onSurfaceTextureSizeChanged, "onSurfaceTextureSizeChanged");
        Intrinsics.checkNotNullParameter(onSurfaceTextureUpdated, "onSurfaceTextureUpdated");
        // The casts drop the wildcard bounds so invoke takes exact argument types; they are
        // unchecked at run time.
        this.onSurfaceTextureAvailable = (Function3<SurfaceTexture, Integer, Integer, Unit>) onSurfaceTextureAvailable;
        this.onSurfaceTextureDestroyed = (Function1<SurfaceTexture, Boolean>) onSurfaceTextureDestroyed;
        this.onSurfaceTextureSizeChanged = (Function3<SurfaceTexture, Integer, Integer, Unit>) onSurfaceTextureSizeChanged;
        this.onSurfaceTextureUpdated = (Function1<SurfaceTexture, Unit>) onSurfaceTextureUpdated;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
        // Width and height are boxed to Integer because Function3 works on objects.
        this.onSurfaceTextureAvailable.invoke(surfaceTexture, Integer.valueOf(width), Integer.valueOf(height));
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
        // Unboxing throws if the stored function returns null.
        return this.onSurfaceTextureDestroyed.invoke(surfaceTexture).booleanValue();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
        this.onSurfaceTextureSizeChanged.invoke(surfaceTexture, Integer.valueOf(width), Integer.valueOf(height));
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
        this.onSurfaceTextureUpdated.invoke(surfaceTexture);
    }

    // Uses the default callback for every argument whose bit is set in the mask.
    public SurfaceTextureCallbacks(Function3 onSurfaceTextureAvailable, Function1 onSurfaceTextureDestroyed, Function3 onSurfaceTextureSizeChanged, Function1 onSurfaceTextureUpdated, int mask, DefaultConstructorMarker marker) {
        // For example, mask 5 (bits 1 and 4) swaps in NoOpSurfaceAvailable and
        // NoOpSurfaceSizeChanged and keeps the passed destroyed and updated callbacks. Arguments
        // in masked slots are ignored and may be null, and the marker is never read.
        this((mask & 1) != 0 ? NoOpSurfaceAvailable.INSTANCE : onSurfaceTextureAvailable, (mask & 2) != 0 ? AlwaysTrueDestroyed.INSTANCE : onSurfaceTextureDestroyed, (mask & 4) != 0 ? NoOpSurfaceSizeChanged.INSTANCE : onSurfaceTextureSizeChanged, (mask & 8) != 0 ? NoOpSurfaceUpdated.INSTANCE : onSurfaceTextureUpdated);
    }
}
