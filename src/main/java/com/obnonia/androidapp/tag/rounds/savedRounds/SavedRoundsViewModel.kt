/*
 * Backs the saved-rounds screen. It watches the database's rounds with their scores, and
 * recomputes a handicap result from the newest handicap-eligible round whenever they change. It
 * then turns every round into a RoundItem that is flagged as selected when it belongs to that
 * result. Older rounds for the calculation are read through RoundsSource. A pull-to-refresh sync
 * reports its outcome on refreshStates.
 */
package com.obnonia.androidapp.tag.rounds.savedRounds

import analytics.GolfAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obnonia.androidapp.application.WelraTixGolfApp
import com.obnonia.fungolf.shared.golf.GolfRound
import com.obnonia.fungolf.shared.golf.Handicap
import com.obnonia.fungolf.shared.golf.HandicapCalculator
import com.obnonia.fungolf.shared.golf.RoundProvider
import com.welratix.golf.R
import com.welratix.golf.data.database.AppDatabase
import entities.toGolfRound
import io.reactivex.Single
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import providers.ResourceProvider
import relations.RoundWithScores
import relations.observeRoundsWithScores
import timber.log.Timber

class SavedRoundsViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val resources: ResourceProvider,
    private val appDatabase: AppDatabase,
    private val golfAnalytics: GolfAnalytics,
) : ViewModel() {

    /**
     * Written inside roundsFlow's map and then read by toRoundItem, so it must be assigned before
     * the items are built, or the selected flags would reflect the previous emission.
     */
    var currentSelection: Handicap.Result? = null

    /**
     * Only records the analytics event; nothing else happens here.
     */
    fun openRound(roundUuid: String) {
        golfAnalytics.logRoundOpened(roundUuid)
    }

    /**
     * Created on first use, when a handicap calculation first needs older rounds.
     */
    private val roundsSource by lazy { RoundsSource() }

    // The latest handicap-eligible round defines the current selection; the highlighted
    // round is the selected one with the smallest differential.
    val roundsFlow = appDatabase.roundDao().observeRoundsWithScores()
        .map { value: List<RoundWithScores> ->
            val listWithRoundTags = value
                .filter { handicapOf(it) != null }
            // With no eligible round, maxByOrNull yields null, the let is skipped and the
            // selection is cleared to null.
            val roundTag = listWithRoundTags.maxByOrNull { it.round!!.endTime.millis ?: 0L }
                ?.let { roundWithScores: RoundWithScores ->
                    val roundForTag = RoundTagMapper.map(roundWithScores)
                    // The calculator gets RoundsSource as its provider of rounds played before a
                    // given date.
                    val roundTag = HandicapCalculator.of(roundForTag)
                    roundTag.calculate(
                        roundsSource,
                        roundWithScores.toGolfRound(),
                    )
                }
            currentSelection = roundTag
            // Every round is listed, eligible or not.
            val roundItemsToDisplay = value.map { toRoundItem(it) }
            val highlightRoundUuid =
                currentSelection?.rounds?.minByOrNull { it.differential }?.uuid
            Pair(roundItemsToDisplay, highlightRoundUuid)
        }

    private fun toRoundItem(data: RoundWithScores): RoundItem {
        // A row without a round throws here, because this path keeps no null filter like
        // RoundsSource.
        return data.round!!.run {
            RoundItem(
                uuid = uuid,
                date = Date(startTime.millis),
                courseName = course.name,
                players = data.scores.map {
                    it.player.formatName(resources)
                },
                city = course.city,
                country = course.country,
                region = course.region,
                score = data.scores[0].totalScore ?: 0,
                name = name,
                parScoreRelativeCount = data.scores[0].scoreToPar(),
                handicap = handicapOf(data),
                selected = currentSelection?.rounds
                    ?.map { it.uuid }
                    ?.contains(uuid)
                    ?: false,
            )
        }
    }

    private fun handicapOf(roundWithScores: RoundWithScores): Double? {
        val round = roundWithScores.round!!
        // Rounds not marked for handicap give null, which both keeps them out of the selection
        // candidates and leaves RoundItem.handicap empty.
        if (!round.useForHandicap) return null
        val handicapConfig = Handicap.instance()
        val handicap = handicapConfig.differentialOf(roundWithScores.toGolfRound())
        return handicap
    }

    /**
     * With no replay, a value emitted while nobody collects is dropped.
     */
    private val refreshChannel: MutableSharedFlow<Int?> = MutableSharedFlow()

    val refreshStates = refreshChannel.asSharedFlow()

    fun refresh() {
        viewModelScope.launch(ioDispatcher) {
            // Cancellation is rethrown, any other failure is kept as a failed result
            val result = try {
                Result.success(
                    WelraTixGolfApp.getInstance().syncRounds().andThen(Single.just(true)).onErrorResumeNext {
                        Single.just(false)
                    }.await()
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result.onSuccess { success ->
                // null means no error message to show
                refreshChannel.emit(if (success) null else R.string.pull_to_refresh_error)
            }.onFailure {
                // Failures are only logged and nothing is emitted.
                Timber.d(it, "Error while refreshing after pulling")
            }
        }
    }

    private inner class RoundsSource : RoundProvider {
        override fun loadRounds(
            before: Date,
            limit: Int,
        ): List<GolfRound> {
            // Loads all rounds, keeps those played strictly before the date, orders them newest
            // first and keeps the first limit rounds, so a limit of 20 gives the 20 most recent
            // earlier rounds.
            return appDatabase.roundDao().getAllRoundsWithScores()
                .asSequence()
                .filter {
                    it.round != null
                }
                .filter {
                    it.round!!.playedAt < before
                }
                .sortedWith { first, second ->
                    second.round!!.playedAt.compareTo(first.round!!.playedAt)
                }
                .take(limit)
                .map {
                    it.toGolfRound()
                }
                .toList()
        }
    }
}
