package com.obnonia.androidapp.tag.courses.myCourses.searchCourse

import app.course.Course
import com.google.gson.Gson

/**
 * A course as the course lists, the course details and the round settings show it. It travels
 * between screens as JSON.
 */
data class CourseView(
    val uuid: String,
    val name: String?,
    val holesCount: Int?,
    val clubName: String?,
    val clubCountryCode: String?,
    val clubCity: String?,
    val clubAddress: String?,
    val clubAddress2: String?,
    val clubZipcode: String?,
    val clubLat: Double?,
    val clubLng: Double?,
    val clubWeb: String?,
    val clubPhone: String?,
    val clubMail: String?,
    val distance: Int?,
    var percentageDownloaded: Int?,
    val completeness: Int?
) {
    fun toJson(): String = Gson().toJson(this)

    companion object {
        @JvmStatic
        fun fromJson(json: String): CourseView = Gson().fromJson(json, CourseView::class.java)

        /**
         * A downloaded course: its files are on the device, so it counts as fully downloaded.
         */
        @JvmStatic
        fun fromIGCourse(course: Course, distance: Int?): CourseView {
            val latLng = course.clubLatLng
            return CourseView(
                course.course_uuid,
                course.name,
                course.holeCount,
                course.clubName,
                course.clubCountryCode,
                course.clubCity,
                course.clubAddress,
                null,
                course.clubZipcode,
                latLng?.latitude,
                latLng?.longitude,
                course.clubWebsite,
                course.clubPhone,
                course.clubEmail,
                distance,
                100,
                course.courseCompleteness
            )
        }

        @JvmStatic
        fun fromCourse(course: Course, distance: Int?): CourseView = fromIGCourse(course, distance)
    }
}
