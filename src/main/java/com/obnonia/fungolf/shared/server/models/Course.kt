package com.obnonia.fungolf.shared.server.models

import androidx.annotation.Keep

/**
 * Course information.
 *
 * @property uuid Course id.
 * @property name Course name.
 * @property holes_count Number of holes in the course.
 * @property updated_at Last updated timestamp.
 * @property completeness Completeness score.
 * @property club Information about the club of the course.
 */
@Keep
data class Course(
    val uuid: String,
    val name: String,
    val holes_count: Int,
    val updated_at: String,
    val completeness: Int,
    val club: Club
)
