/*
 * Maps a course search summary into a CourseView, with every club field null when the summary has
 * no place.
 */
@file:JvmName("CourseViewMapper")

package com.obnonia.androidapp.tag.courses.myCourses.searchCourse

import course.CourseSummary

/**
 * A course found by the course search. Nothing of it is downloaded yet.
 */
fun toCourseView(summary: CourseSummary, percentageDownloaded: Int): CourseView {
    val place = summary.place
    // Distance stays null and the download share comes from the caller.
    return CourseView(
        summary.uuid,
        summary.name,
        summary.holeCount,
        place?.name,
        place?.countryCode,
        place?.city,
        place?.address1,
        place?.address2,
        place?.zipCode,
        place?.latLong?.latitude,
        place?.latLong?.longitude,
        place?.web,
        place?.phone,
        place?.email,
        null,
        percentageDownloaded,
        summary.completeness
    )
}
