/*
 * Holds fixed tables of latitude/longitude segments. Each segment is an outer Pair of a start
 * point and an end point, and each point is a (latitude, longitude) Pair of Doubles. Only the
 * first table is exposed, through getFirstRoutes, and SimulatedLocationSource walks it segment by
 * segment to produce movement.
 */
package com.welratix.shared.location;

import static kotlin.TuplesKt.to;

import kotlin.Pair;

import java.util.Arrays;
import java.util.List;

public final class HolePathData {

    /**
     * Holds eighteen segments, which the simulator reads in order and wraps back to the first
     * after the last, so the order here is the playback order.
     */
    private static final List<Pair<Pair<Double, Double>, Pair<Double, Double>>> firstRoutes = Arrays.asList(
            to(to(49.0499786, 2.2915502), to(49.0504333, 2.2961175)),
            to(to(49.0504838, 2.2968241), to(49.0514016, 2.298263)),
            to(to(49.0517132, 2.2970425), to(49.0553631, 2.294518)),
            to(to(49.0548916, 2.2938692), to(49.0520458, 2.2958798)),
            to(to(49.0516079, 2.2964644), to(49.0523236, 2.2908307)),
            to(to(49.0527407, 2.291124), to(49.0527714, 2.2935213)),
            to(to(49.0534078, 2.2929722), to(49.0563744, 2.2945191)),
            to(to(49.0558872, 2.2947536), to(49.052056, 2.2977201)),
            to(to(49.0512748, 2.296796), to(49.0506121, 2.2919008)),
            to(to(49.0509545, 2.2912646), to(49.0497485, 2.2860324)),
            to(to(49.0485976, 2.2854654), to(49.0466269, 2.2858739)),
            to(to(49.0458807, 2.2866908), to(49.0452135, 2.2911909)),
            to(to(49.0463328, 2.2917601), to(49.0451477, 2.2925637)),
            to(to(49.0455471, 2.2930928), to(49.0480928, 2.2920347)),
            to(to(49.0482245, 2.2909632), to(49.0494886, 2.2889878)),
            to(to(49.0490892, 2.2884855), to(49.0461748, 2.2910838)),
            to(to(49.0459421, 2.2902735), to(49.04761, 2.2863761)),
            to(to(49.0483077, 2.2859377), to(49.050366, 2.2910843)));

    /**
     * Three segments in the same start/end form as firstRoutes.
     */
    private static final List<Pair<Pair<Double, Double>, Pair<Double, Double>>> secondRoutes = Arrays.asList(
            to(to(48.869317, 2.311591), to(48.868865, 2.313077)),
            to(to(48.867976, 2.315834), to(48.867148, 2.317873)),
            to(to(48.867953, 2.314115), to(48.869, 2.310801)));

    /**
     * Returns the shared list itself, and since it comes from Arrays.asList it cannot grow or
     * shrink.
     */
    public static final List<Pair<Pair<Double, Double>, Pair<Double, Double>>> getFirstRoutes() {
        return firstRoutes;
    }
}
