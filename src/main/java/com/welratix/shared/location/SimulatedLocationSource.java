/*
 * Emits a synthetic Location once per second on the Android main thread. In fixed mode it repeats
 * one point. Otherwise it walks the first HolePathData segments in order, interpolating from each
 * start to its end and then moving on to the next segment.
 */
package com.welratix.shared.location;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class SimulatedLocationSource {

    /**
     * Because this is static, the current segment persists across calls and streams, and every
     * active stream advances it.
     */
    private static int holeIndex;

    public static final SimulatedLocationSource INSTANCE = new SimulatedLocationSource();

    /**
     * Read once at class load, and its size also sets the wrap-around in the tick handler.
     */
    private static List<Pair<Pair<Double, Double>, Pair<Double, Double>>> holePaths = HolePathData.getFirstRoutes();

    private SimulatedLocationSource() {
    }

    public final Flowable<Location> streamLocations() {
        return streamLocations(false);
    }

    public final Flowable<Location> streamLocations(boolean fixed) {
        if (fixed) {
            return Flowable.interval(0L, 1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .map(tick -> Location.Companion.create(49.0558872, 2.2947536));
        }
        // One array is created per streamLocations call, so all subscribers to the returned
        // Flowable share and advance the same progress.
        final double[] simulatedProgress = {0.0}; // between 0 and 1
        final List<Pair<Location, Location>> locations = new ArrayList<>(holePaths.size());
        for (Pair<Pair<Double, Double>, Pair<Double, Double>> path : holePaths) {
            Pair<Double, Double> from = path.getFirst();
            Pair<Double, Double> dest = path.getSecond();
            locations.add(new Pair<>(Location.Companion.create(from.getFirst(), from.getSecond()),
                    Location.Companion.create(dest.getFirst(), dest.getSecond())));
        }

        return Flowable.interval(0L, 1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .map(tick -> {
                    Pair<Location, Location> path = locations.get(holeIndex);
                    Location from = path.getFirst();
                    Location dest = path.getSecond();
                    // Linear interpolation between both ends of the current path
                    Location coord = Location.Companion.create(
                            from.getLat() * (1.0 - simulatedProgress[0]) + dest.getLat() * simulatedProgress[0],
                            from.getLng() * (1.0 - simulatedProgress[0]) + dest.getLng() * simulatedProgress[0]);

                    // With steps of 0.02, each segment takes about 50 ticks, roughly 50 seconds.
                    // For example, at progress 0.5 on the first segment the latitude is
                    // (49.0499786 + 49.0504333) / 2 = 49.05020595.
                    simulatedProgress[0] += 0.02;
                    if (simulatedProgress[0] > 1.0) {
                        simulatedProgress[0] = 0.0;
                        // With 18 segments, the index goes from 17 back to 0.
                        holeIndex = (holeIndex + 1) % holePaths.size();
                    }
                    return coord;
                });
    }
}
