/*
 * Holds the green chosen for a hole with its date, and uses the hole number as text for the id.
 */
package com.obnonia.synckotlin

import androidx.annotation.Keep
import java.util.Date
import com.obnonia.synckotlin.sync.Dated
import com.obnonia.synckotlin.sync.Identifiable

@Keep
data class ServerSelectedGreen(
    val holeNumber: Int,
    val greenId: String,
    val date: Date
) : Dated, Identifiable {

    override fun date(): Date = date

    override fun id(): String = holeNumber.toString()
}
