package app.resources.ui;

import android.content.Context;
import android.graphics.Typeface;

import androidx.annotation.NonNull;

import app.resources.TypefaceCache;

import com.welratix.golf.R;

import kotlin.jvm.internal.Intrinsics;

public final class FontsKt {
    /**
     * Gets the typeface used for bold text instances
     *
     * @return the bold hk grotesk typeface
     */
    @NonNull
    public static final Typeface getBoldTypeface(@NonNull Context $this$boldTypeface) {
        Intrinsics.checkNotNullParameter($this$boldTypeface, "<this>");
        // Goes through TypefaceCache, so the font is loaded once per process. A missing font
        // throws Resources.NotFoundException.
        return TypefaceCache.getCachedTypeface($this$boldTypeface, R.font.hkgrotesk_bold);
    }

    /**
     * Gets the typeface used for semibold text instances
     *
     * @return the semibold hk grotesk typeface
     */
    @NonNull
    public static final Typeface getSemiboldTypeface(@NonNull Context $this$semiboldTypeface) {
        Intrinsics.checkNotNullParameter($this$semiboldTypeface, "<this>");
        // Uses the same cache as the bold face, with a separate entry for each font resource id.
        return TypefaceCache.getCachedTypeface($this$semiboldTypeface, R.font.hkgrotesk_semibold);
    }
}
