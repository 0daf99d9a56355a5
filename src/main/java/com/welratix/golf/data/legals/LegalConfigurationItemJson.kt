/*
 * Gson model of one legal document: its id plus the lists of languages and versions offered.
 */
package com.welratix.golf.data.legals

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LegalConfigurationItemJson(
    @SerializedName("id")
    val id: String,
    @SerializedName("languages")
    val languages: List<String>,
    @SerializedName("versions")
    val versions: List<String>
)
