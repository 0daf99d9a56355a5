package com.obnonia.fungolf.shared.server.models

import androidx.annotation.Keep
import e.e.c.x.c_2

@Keep
data class UserUpdateResponse(@c_2("id") val id: String,
                              @c_2("email") val email: String?,
                              @c_2("firstname") val firstName: String?,
                              @c_2("lastname") val lastName: String?,
                              @c_2("gender") val gender: String?,
                              @c_2("birthdate") val birthdate: String?,
                              @c_2("country") val country: String?,
                              @c_2("newsletter_subscriber") val isNewsletterSubscriber: Boolean?,
                              @c_2("user_update_date") val userUpdateDate: Long?)
