/*
 * A one-argument function object that reports whether a distance is below zero, kept as a single
 * shared instance.
 */
package com.obnonia.synckotlin;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Predicate handed to ValueFilterKt.nullIfMatches: matches negative distances.
final class NegativeDistanceFilter extends Lambda implements Function1 {
    public static final NegativeDistanceFilter INSTANCE = new NegativeDistanceFilter();

    NegativeDistanceFilter() {
        super(1);
    }

    public final boolean isNegative(double distance) {
        return distance < 0.0D;
    }

    @Override
    public Object invoke(Object value) {
        // Any Number is unboxed to double, so 0.0 counts as not negative; a non-Number argument
        // throws ClassCastException.
        return this.isNegative(((Number) value).doubleValue());
    }
}
