package com.obnonia.fungolf.shared.server.models

import androidx.annotation.Keep
import app.auth.json.TokenJson
import com.google.gson.annotations.SerializedName

/** Models user data returned by server. */
@Keep
data class LoginResponse(
    @SerializedName("authentication_key") val authenticationKey: String,
    @SerializedName("email") val email: String,
    @SerializedName("firstname") val firstName: String,
    @SerializedName("lastname") val lastName: String,
    @SerializedName("gender") val gender: String,
    @SerializedName("birthdate") val birthdate: String,
    @SerializedName("country") val country: String,
    @SerializedName("hcp") val hcp: Float?,
    @SerializedName("newsletter_subscriber") val isNewsletterSubscriber: Boolean,
    @SerializedName("picture_uuid") val pictureUUID: String?,
    @SerializedName("user_update_date") val userUpdateDate: Long,
    @SerializedName("amplitude_identifier") var amplitudeIdentifier: String,
    @SerializedName("crashlytics_identifier") var crashlyticsIdentifier: String,
    @SerializedName("oidc") val openIdConnect: TokenJson
)
