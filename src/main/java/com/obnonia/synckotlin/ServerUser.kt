/*
 * Gson maps the server's user JSON onto this class, and each @SerializedName gives the JSON key,
 * such as firstname or user_update_date, for its Kotlin property.
 */
package com.obnonia.synckotlin

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

import java.util.Date

@Keep
data class ServerUser(
        @SerializedName("id") val id: String,
        @SerializedName("email") val email: String? = null,
        @SerializedName("firstname") val firstName: String,
        @SerializedName("lastname") val lastName: String,
        @SerializedName("gender") val gender: String,
        @SerializedName("birthdate") val birthdate: String,
        @SerializedName("country") val countryCode: String,
        @SerializedName("newsletter_subscriber") val isNewsletterSubscriber: Boolean,
        @SerializedName("user_update_date") val editionDate: Date
)
