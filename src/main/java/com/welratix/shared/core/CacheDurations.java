/*
 * Holds one hour in milliseconds, computed once through TimeUnit, for callers such as the
 * Amplitude session timeout.
 */
package com.welratix.shared.core;

import java.util.concurrent.TimeUnit;

public final class CacheDurations {
    private static final long oneHourMillis = TimeUnit.HOURS.toMillis(1L);

    public static final long getOneHourMillis() {
        return oneHourMillis;
    }
}
