/*
 * Span that forces a fixed typeface onto the paint used both to measure and to draw the text it
 * covers. Because it extends MetricAffectingSpan, the layout treats it as changing text metrics,
 * so line widths are computed with the new font.
 */
package app.resources.typeface;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * Applies a typeface to a spannable
 */
public final class TypefaceSpan extends MetricAffectingSpan {
    private final Typeface typeface;

    public TypefaceSpan(@NonNull Typeface typeface) {
        super();
        Intrinsics.checkNotNullParameter(typeface, "typeface");
        this.typeface = typeface;
    }

    private final void applyTypeface(Paint paint) {
        paint.setTypeface(typeface);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        applyTypeface(ds);
    }

    /**
     * Applying the font during measurement as well as drawing keeps the measured widths consistent
     * with the drawn glyphs.
     */
    @Override
    public void updateMeasureState(@NonNull TextPaint paint) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        applyTypeface(paint);
    }
}
