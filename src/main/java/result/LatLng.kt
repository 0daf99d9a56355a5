package result

/**
 * A point on the earth in degrees, as course search and course summaries carry it.
 */
data class LatLng(val latitude: Double, val longitude: Double)
