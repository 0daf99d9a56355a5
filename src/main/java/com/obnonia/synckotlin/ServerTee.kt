/*
 * Holds one tee as the server sends it, where only hexColor may be null.
 */
package com.obnonia.synckotlin

import androidx.annotation.Keep

@Keep
data class ServerTee(
        val name: String,
        val deciSSS: Int,
        val slope: Int,
        val hexColor: String?
)
