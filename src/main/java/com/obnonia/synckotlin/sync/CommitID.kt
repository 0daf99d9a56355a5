package com.obnonia.synckotlin.sync

/**
 * Identifies a sync commit by its counter and by its time (epoch millis).
 */
data class CommitID(val counter: Long, val time: Long)
