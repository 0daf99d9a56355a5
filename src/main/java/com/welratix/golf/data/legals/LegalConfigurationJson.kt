/*
 * Gson root of the legal configuration, with one item for the privacy policy and one for the
 * terms.
 */
package com.welratix.golf.data.legals

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LegalConfigurationJson(
    @SerializedName("privacy_policy")
    val privacyPolicy: LegalConfigurationItemJson,
    @SerializedName("terms_and_conditions")
    val termsAndConditions: LegalConfigurationItemJson,
)
