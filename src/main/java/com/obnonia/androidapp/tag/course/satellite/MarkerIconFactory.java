/*
 * Renders a drawable or an arbitrary view into a padded ARGB bitmap and wraps it as a Maps
 * BitmapDescriptor for use as a marker icon. Padding is given in dp, converted to whole pixels,
 * and added on every side.
 */
package com.obnonia.androidapp.tag.course.satellite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import app.util2.ViewUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import org.jetbrains.annotations.NotNull;

public final class MarkerIconFactory {
    public static final MarkerIconFactory INSTANCE = new MarkerIconFactory();

    private MarkerIconFactory() {
    }

    @NotNull
    public final BitmapDescriptor createDrawableIcon(@NotNull Context context, int drawableRes, float paddingDp) {
        Intrinsics.checkNotNullParameter(context, "context");
        // roundToInt rounds to nearest, so 2.4 px becomes 2 and 2.5 px becomes 3.
        int paddingPx = MathKt.roundToInt(ViewUtils.dpToPx(context, paddingDp));
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        // Throws if the resource resolves to no drawable, instead of failing later on the size
        // calls.
        Intrinsics.checkNotNull(drawable);
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int doublePadding = paddingPx * 2;
        // Size is intrinsic size plus twice the padding: a 24x24 drawable with 4 px padding gives
        // a 32x32 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth + doublePadding, drawable.getIntrinsicHeight() + doublePadding, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(paddingPx, paddingPx, drawable.getIntrinsicWidth() + paddingPx, drawable.getIntrinsicHeight() + paddingPx);
        drawable.draw(canvas);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        Intrinsics.checkNotNullExpressionValue(bitmapDescriptor, "fromBitmap(bitmap)");
        return bitmapDescriptor;
    }

    @NotNull
    public final BitmapDescriptor createViewIcon(@NotNull View view, float paddingDp) {
        Intrinsics.checkNotNullParameter(view, "view");
        int paddingPx = MathKt.roundToInt(ViewUtils.dpToPx(view.getContext(), paddingDp));
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST, so the view measures to its content size,
        // capped at 4096 px each way.
        view.measure(View.MeasureSpec.makeMeasureSpec(4096, Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(4096, Integer.MIN_VALUE));
        view.layout(paddingPx, paddingPx, view.getMeasuredWidth() + paddingPx, view.getMeasuredHeight() + paddingPx);
        int measuredWidth = view.getMeasuredWidth();
        int doublePadding = paddingPx * 2;
        Bitmap bitmap = Bitmap.createBitmap(measuredWidth + doublePadding, view.getMeasuredHeight() + doublePadding, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.save();
        float offset = paddingPx;
        // View.draw paints at the canvas origin regardless of layout position, so this translation
        // is what places the view inside the padding.
        canvas.translate(offset, offset);
        view.draw(canvas);
        canvas.restore();
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        Intrinsics.checkNotNullExpressionValue(bitmapDescriptor, "fromBitmap(bitmap)");
        return bitmapDescriptor;
    }
}
