/*
 * Converts between color strings and packed color ints. parseColor accepts text with or without a
 * leading "#" and hands it to Color.parseColor, so "ff0000" and "#ff0000" give the same int. toHex
 * formats the low 24 bits as an uppercase six-digit hex string.
 */
package app.color;

import android.graphics.Color;

import kotlin.text.StringsKt;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class ColorUtils {
    // Returns null for a null or empty string.
    public static final Integer parseColor(String str) {
        if (str != null && str.length() != 0) {
            // Prepends "#" when StringsKt.G is false; Color.parseColor throws IllegalArgumentException
            // on unparseable input.
            return Integer.valueOf(Color.parseColor(StringsKt.startsWith(str, "#", false) ? String.valueOf(str) : Intrinsics.stringPlus("#", str)));
        }
        return null;
    }

    public static final String toHex(int color) {
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // Masking with 0xFFFFFF drops the alpha byte, so 0x80FF8800 formats as "#FF8800". A value
        // taken through toHex and back through parseColor comes back fully opaque.
        String format = String.format("#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(color & 16777215)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        return format;
    }
}
