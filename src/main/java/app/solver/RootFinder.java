/*
 * Evaluates func at both ends and gives up with NaN when either value is NaN or both ends have the
 * same sign. It then halves the bracket, keeping the half whose ends differ in sign. The search
 * stops as soon as a midpoint value is within allowedError of zero, or after maxIters halvings.
 */
package app.solver;

import date.format.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Bisection search for a root of func between x1 and x2; returns NaN when no root is bracketed.
 */
public final class RootFinder {
    public static final float bisect(float x1, float x2, float allowedError, int maxIters, Function1<Float, Float> func) {
        if (Float.isNaN(x1) || Float.isNaN(x2)) {
            return Float.NaN;
        }
        Float y1 = func.apply(Float.valueOf(x1));
        Float y2 = func.apply(Float.valueOf(x2));
        if (Float.isNaN(y1.floatValue())) {
            return Float.NaN;
        }
        if (Float.isNaN(y2.floatValue())) {
            return Float.NaN;
        }
        // Both ends must have opposite signs to bracket a root. A single exact zero at an end is
        // still accepted by the checks that follow.
        if (Math.signum(y1.floatValue()) == Math.signum(y2.floatValue())) {
            return Float.NaN;
        }
        if (Intrinsics.areEqual(y1, 0.0f)) {
            return x1;
        }
        if (Intrinsics.areEqual(y2, 0.0f)) {
            return x2;
        }
        int i = maxIters;
        while (i > 0) {
            --i;
            float mid = (x1 + x2) * 0.5f;
            Float y3 = func.apply(Float.valueOf(mid));
            if (Float.isNaN(y3.floatValue())) {
                return Float.NaN;
            }
            if (Math.abs(y3.floatValue()) < allowedError) {
                return mid;
            }
            // y1 is updated together with x1 so the next comparison uses the sign at the current
            // left end. y2 is never read again, so it is not tracked. For f(x)=x-1 on [0,4]: the
            // midpoint 2 gives 1, so x2 becomes 2, and the midpoint 1 then gives 0 and is
            // returned.
            if (Math.signum(y3.floatValue()) == Math.signum(y1.floatValue())) {
                x1 = mid;
                y1 = y3;
            } else {
                x2 = mid;
            }
        }
        // When the iterations run out, the midpoint of the last bracket is returned. With maxIters
        // of 0, that is the midpoint of the inputs.
        return (x1 + x2) * 0.5f;
    }
}
