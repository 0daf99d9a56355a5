/*
 * Gson model of one accepted legal document, holding its product, language and version as strings.
 */
package com.welratix.golf.data.legals

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LegalConfigurationAcceptedItemJson(
    @SerializedName("product")
    val product: String,
    @SerializedName("lang")
    val lang: String,
    @SerializedName("version")
    val version: String
)
