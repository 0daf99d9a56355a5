package com.obnonia.fungolf.shared.server.models

import androidx.annotation.Keep

/**
 * Club information.
 *
 * @property name Club name.
 * @property uuid Club id.
 * @property address Address line.
 * @property address2 Address line 2.
 * @property zipcode Postal code
 * @property city City
 * @property country_code Country code.
 * @property state State or region.
 * @property phone Phone number.
 * @property web Website.
 * @property email Contact email.
 * @property fax Fax number.
 * @property latlng Coordinates.
 */
@Keep
data class Club(
    val name: String,
    val uuid: String,
    val address: String,
    val address2: String,
    val zipcode: String,
    val city: String,
    val country_code: String,
    val state: String,
    val phone: String,
    val web: String,
    val email: String,
    val fax: String,
    val latlng: List<Double>
)
