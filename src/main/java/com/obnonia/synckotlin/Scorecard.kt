/*
 * Holds a scorecard's players as a DatedArray of ServerScorecardPlayer entries.
 */
package com.obnonia.synckotlin

import androidx.annotation.Keep
import com.obnonia.synckotlin.sync.DatedArray

@Keep
data class Scorecard(val players: DatedArray<ServerScorecardPlayer>)
