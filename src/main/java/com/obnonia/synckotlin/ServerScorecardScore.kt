/*
 * Ties a possibly absent score to a hole and the date it was set. The hole number as text is its
 * id, so hole 7 gives "7".
 */
package com.obnonia.synckotlin

import androidx.annotation.Keep
import com.obnonia.synckotlin.sync.Dated
import com.obnonia.synckotlin.sync.Identifiable
import java.util.Date

@Keep
data class ServerScorecardScore(
    val holeNumber: Int,
    val date: Date,
    val score: ServerScore?,
): Dated, Identifiable {
    override fun id(): String {
        return this.holeNumber.toString()
    }

    override fun date(): Date {
        return this.date
    }
}
