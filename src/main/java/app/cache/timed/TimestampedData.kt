package app.cache.timed

/**
 * A value with the time (epoch millis) of its last local edition.
 */
data class TimestampedData<T>(val data: T, val timestampInMillis: Long)
