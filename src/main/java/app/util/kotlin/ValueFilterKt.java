package app.util.kotlin;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ValueFilterKt {
    // Returns null when the value matches the predicate, otherwise the value itself.
    public static final <T> T nullIfMatches(T value, Function1<? super T, Boolean> predicate) {
        Intrinsics.checkNotNullParameter(predicate, "predicate");
        // The predicate also sees null values; a null input yields null whether or not it matches.
        return predicate.invoke(value).booleanValue() ? null : value;
    }
}
