/*
 * Null-checks a tee and returns its course rating; courseAdjustedHandicap uses it for the rating
 * term.
 */
package com.obnonia.fungolf.shared.golf;

import kotlin.jvm.internal.Intrinsics;

public final class TeeKt {
    public static final double courseRatingOf(Tee tee) {
        Intrinsics.checkNotNullParameter(tee, "<this>");
        return tee.getCourseRating();
    }
}
