package com.obnonia.fungolf.shared.server.models

import androidx.annotation.Keep

/**
 * Response model for list of courses from the server.
 *
 * @property status Status code.
 * @property courses List of courses.
 */
@Keep
data class CoursesRemote(
    val status: Int,
    val courses: List<Course>
)
