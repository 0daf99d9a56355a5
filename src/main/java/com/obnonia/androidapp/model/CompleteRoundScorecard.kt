package com.obnonia.androidapp.model

import com.obnonia.androidapp.model.dao.CompleteRound
import com.obnonia.fungolf.shared.golf.PlayerScorecard

/** The primary player's scorecard of a round, as RoundConverterKt builds it (RoundStatsLoader calls it as an extension). */
fun CompleteRound.toGolfRound(): PlayerScorecard = RoundConverterKt.toGolfRound(this)
