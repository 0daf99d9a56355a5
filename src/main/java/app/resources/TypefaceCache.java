/*
 * Process-wide store of fonts keyed by font resource id. The first request for an id loads the
 * font through ResourcesCompat and stores it; later requests return the stored Typeface whichever
 * Context asks.
 */
package app.resources;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Caches the typefaces, so the fonts don't need to be inflated multiple times for the same resource
 */
public final class TypefaceCache {
    private static final Map<Integer, Typeface> typefaceCache;

    public static final Typeface getCachedTypeface(@NonNull Context $this$getCachedTypeface, int fontRes) {
        Intrinsics.checkNotNullParameter($this$getCachedTypeface, "<this>");
        Map<Integer, Typeface> cache = typefaceCache;
        Integer key = fontRes;
        Object value = cache.get(key);
        Typeface typeface;

        // A missing font throws Resources.NotFoundException and nothing is stored, so the next
        // call for that id tries the load again.
        if (value == null) {
            typeface = ResourcesCompat.getFont($this$getCachedTypeface, fontRes);
            if (typeface == null) {
                throw new Resources.NotFoundException("font not found !!");
            } else {
                cache.put(key, typeface);
                return typeface;
            }
        } else {
            return (Typeface) value;
        }
    }

    static {
        typefaceCache = new LinkedHashMap<>();
    }
}
