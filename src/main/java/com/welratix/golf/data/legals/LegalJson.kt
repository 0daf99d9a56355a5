package com.welratix.golf.data.legals

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One legal document (GET legal/{id}): its title and its text in each language.
 */
@Keep
data class LegalJson(
    @SerializedName("title")
    val title: String,
    @SerializedName("texts")
    val texts: List<LegalTextJson>
)

@Keep
data class LegalTextJson(
    @SerializedName("language")
    val language: String,
    @SerializedName("body")
    val body: String
)
