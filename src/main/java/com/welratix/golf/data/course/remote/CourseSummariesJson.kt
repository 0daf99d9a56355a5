/*
 * Gson models for a course-summary list response. The top-level object wraps the "courses" array,
 * and each entry nests the club it belongs to as a place record. @SerializedName maps the
 * snake_case JSON keys to the Kotlin property names. @Keep stops code shrinking from removing or
 * renaming classes that Gson fills by reflection.
 */
package com.welratix.golf.data.course.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CourseSummariesJson(@SerializedName("courses") val courseSummaries: List<CourseSummaryJson>) {

    /**
     * One course entry; its place property is read from the JSON key "club", not "place".
     */
    @Keep
    data class CourseSummaryJson(
        @SerializedName("uuid") val uuid: String,
        @SerializedName("name") val name: String,
        @SerializedName("holes_count") val holeCount: Int,
        @SerializedName("completeness") val completeness: Int,
        @SerializedName("club") val place: PlaceJson
    ) {
        /**
         * Only the address2, state, phone, web, email and fax fields are declared nullable.
         */
        @Keep
        data class PlaceJson(
            @SerializedName("name") val name: String,
            @SerializedName("uuid") val uuid: String,
            @SerializedName("address") val address1: String,
            @SerializedName("address2") val address2: String?,
            @SerializedName("zipcode") val zipCode: String,
            @SerializedName("city") val city: String,
            @SerializedName("country_code") val countryCode: String,
            @SerializedName("state") val state: String?,
            @SerializedName("phone") val phone: String?,
            @SerializedName("web") val web: String?,
            @SerializedName("email") val email: String?,
            @SerializedName("fax") val fax: String?,
            @SerializedName("latlng") val latLong: List<Double>
        )
    }
}
