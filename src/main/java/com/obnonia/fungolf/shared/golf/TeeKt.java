package com.obnonia.fungolf.shared.golf;

import i.f0.d.l_2;

public final class TeeKt {
    /**
     * Accessor used by courseAdjustedHandicap to scale the tee's course rating.
     */
    public static final double courseRatingOf(Tee tee) {
        l_2.f(tee, "<this>");
        return tee.getCourseRating();
    }
}
