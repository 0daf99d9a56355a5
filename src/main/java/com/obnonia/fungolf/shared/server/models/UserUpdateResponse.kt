/*
 * Holds a user record parsed from a server reply. Gson maps JSON keys such as firstname and
 * newsletter_subscriber onto these camelCase Kotlin properties.
 */
package com.obnonia.fungolf.shared.server.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming or removing the class, and the reflective parsing
 * depends on it. Every field except id is nullable, so missing keys can parse.
 */
@Keep
data class UserUpdateResponse(@SerializedName("id") val id: String,
                              @SerializedName("email") val email: String?,
                              @SerializedName("firstname") val firstName: String?,
                              @SerializedName("lastname") val lastName: String?,
                              @SerializedName("gender") val gender: String?,
                              @SerializedName("birthdate") val birthdate: String?,
                              @SerializedName("country") val country: String?,
                              @SerializedName("newsletter_subscriber") val isNewsletterSubscriber: Boolean?,
                              @SerializedName("user_update_date") val userUpdateDate: Long?)
