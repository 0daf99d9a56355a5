package com.obnonia.synckotlin;

import i.f0.c.l_2;
import i.f0.d.m_2;

// Predicate handed to ValueFilterKt.filterValue: matches negative distances.
final class NegativeDistanceFilter extends m_2 implements l_2 {
    public static final NegativeDistanceFilter INSTANCE = new NegativeDistanceFilter();

    NegativeDistanceFilter() {
        super(1);
    }

    /**
     * Zero is not negative, so a distance of 0 is not matched.
     */
    public final boolean isNegative(double distance) {
        return distance < 0.0D;
    }

    @Override
    public Object m(Object value) {
        // Throws ClassCastException when value is not a Number.
        return this.isNegative(((Number) value).doubleValue());
    }
}
