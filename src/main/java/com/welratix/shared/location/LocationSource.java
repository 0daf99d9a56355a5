/*
 * Tags where a Location came from, and the fused mapping uses FUSED.
 */
package com.welratix.shared.location;

public enum LocationSource {
    UNKNOWN, SPORT_SENSOR, NATIVE_SENSOR, FUSED
}
