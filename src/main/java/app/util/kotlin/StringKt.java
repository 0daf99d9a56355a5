/*
 * Small string helpers: mapping an empty sequence to null, and upper-casing the first character of
 * a string.
 */
package app.util.kotlin;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

import java.util.Locale;

public final class StringKt {
    /**
     * Returns the same instance whenever it has any characters, even if they are only blanks; only
     * length 0 maps to null.
     */
    public static final <T extends CharSequence> T nullIfEmpty(T sequence) {
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        boolean notEmpty = true;
        if (sequence.length() == 0) {
            notEmpty = false;
        }
        if (notEmpty) {
            return sequence;
        }
        return null;
    }

    public static final String capitalize(String str) {
        String valueOf;
        Intrinsics.checkNotNullParameter(str, "<this>");
        boolean notEmpty = false;
        if (str.length() > 0) {
            notEmpty = true;
        }
        if (notEmpty) {
            StringBuilder sb = new StringBuilder();
            char charAt = str.charAt(0);
            // Only a lowercase first character is changed, to its titlecase form in the default
            // locale, which may be more than one character. Under a Turkish locale "istanbul"
            // becomes "İstanbul". A first character that is already uppercase, a digit or
            // punctuation is kept, and an empty string is returned unchanged.
            if (Character.isLowerCase(charAt)) {
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                valueOf = CharsKt.titlecase(charAt, locale);
            } else {
                valueOf = String.valueOf(charAt);
            }
            sb.append(valueOf);
            String substring = str.substring(1);
            Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
            sb.append(substring);
            str = sb.toString();
        }
        return str;
    }
}
