/*
 * Drives the saved-rounds screen: finished rounds from the database become view models, and the
 * view receives them with the uuid of the oldest scorecard in the current handicap. While each
 * list is converted, the World Handicap System figure is recalculated from the most recently
 * finished counting round and kept in whsHandicap. The same list's subscriber then reads that
 * field, so the map step has to finish before delivery. Item clicks show a message, and
 * pull-to-refresh starts a full data sync whose outcome is reported to the view. start creates all
 * three subscriptions and registers each through addToStopDisposables.
 */
package com.obnonia.androidapp.tag.rounds.savedRounds;

import com.obnonia.androidapp.application.WelraTixGolfApp;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.RoundConverterKt;
import com.obnonia.androidapp.model.dao.CompleteRound;
import com.obnonia.androidapp.model.dao.CompleteRoundPlayer;
import com.obnonia.fungolf.shared.golf.Golf;
import com.obnonia.fungolf.shared.golf.HandicapCalculator;
import com.obnonia.fungolf.shared.golf.PlayerScorecard;
import com.obnonia.fungolf.shared.golf.ScorecardDataSource;
import com.welratix.golf.R;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.SequencesKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class SavedRoundsPresenter extends BaseSavedRoundsPresenter {
    /**
     * Created on first use through Kotlin's lazy, which is synchronized by default, so each
     * presenter has one calculator and one database-backed scorecard source.
     */
    private final Lazy worldHandicapSystem = LazyKt.lazy(new Function0<HandicapCalculator>() {
        @Override
        public final HandicapCalculator invoke() {
            return new HandicapCalculator(new RecentScoreCardSource());
        }
    });

    /**
     * Result of the last handicap calculation. It is written in toRoundViewModels and read both
     * there and in the rounds subscriber, and it is null when no round counts for the handicap.
     */
    private HandicapCalculator.ScorecardsWithHandicap whsHandicap;

    public SavedRoundsPresenter(SavedRoundsView view) {
        super(view);
    }

    /**
     * Returns the score differential only for rounds flagged for handicap use, and null otherwise.
     * The flag is unboxed, so a null flag throws, and every round needs the flag set.
     */
    private final Double scoreDifferentialIfUsed(CompleteRound round) {
        Boolean useForHandicap = round.getRound().getUseForHandicap();

        if (useForHandicap.booleanValue() == true) {
            return HandicapCalculator.Companion.scoreDifferential(RoundConverterKt.toGolfRound(round));
        } else {
            return null;
        }
    }

    private final HandicapCalculator getWorldHandicapSystem() {
        return (HandicapCalculator)this.worldHandicapSystem.getValue();
    }

    /**
     * Builds one view model per round, in input order. As a side effect it refreshes whsHandicap
     * before any view model reads it.
     */
    private static final List<SavedRoundViewModel> toRoundViewModels(SavedRoundsPresenter presenter, List<CompleteRound> rounds) {
        // Rounds whose handicap flag is set; only these can be the base of the handicap
        // calculation.
        List<CompleteRound> roundsWithScoreDifferential = new ArrayList<>();
        Iterator<CompleteRound> roundIterator = rounds.iterator();
        while (roundIterator.hasNext()) {
            CompleteRound round = roundIterator.next();
            if (presenter.scoreDifferentialIfUsed(round) != null) {
                roundsWithScoreDifferential.add(round);
            }
        }

        // Most recently finished round that counts for the handicap
        Iterator<CompleteRound> iterator = roundsWithScoreDifferential.iterator();
        CompleteRound latestRound;
        // Picks the highest finishedAt, treating a missing value as 0 and keeping the earlier
        // entry on ties. For finish times 5, null and 9, the third round wins.
        if (!iterator.hasNext()) {
            latestRound = null;
        } else {
            latestRound = iterator.next();
            if (iterator.hasNext()) {
                Long finishedAt = latestRound.getRound().getFinishedAt().getValue();
                long latestFinishedAt = finishedAt == null ? 0L : finishedAt.longValue();
                do {
                    CompleteRound candidate = iterator.next();
                    Long candidateFinishedAt = candidate.getRound().getFinishedAt().getValue();
                    long candidateValue = candidateFinishedAt == null ? 0L : candidateFinishedAt.longValue();
                    if (latestFinishedAt < candidateValue) {
                        latestRound = candidate;
                        latestFinishedAt = candidateValue;
                    }
                } while (iterator.hasNext());
            }
        }

        // Must run before the loop below, because each view model's usedForWhsCalculation is
        // derived from the handicap stored here.
        presenter.setWhsHandicap(latestRound == null ? null
                : presenter.getWorldHandicapSystem().calculateHandicap(RoundConverterKt.toGolfRound(latestRound)));

        // Capacity is the list size when rounds is a Collection, otherwise 10.
        ArrayList<SavedRoundViewModel> viewModels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rounds, 10));
        for (CompleteRound completeRound : rounds) {
            String uuid = completeRound.getRound().getUuid();
            Date date = new Date(completeRound.getRound().getStartedAt().getValue());
            List<CompleteRoundPlayer> roundPlayers = completeRound.getRoundPlayers();
            ArrayList<String> players = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(roundPlayers, 10));
            for (CompleteRoundPlayer player : roundPlayers) {
                // One formatted subtitle per player, in the round's player order.
                players.add(SavedRoundsKt.formatSubtitle(player.getRoundPlayer(), presenter.getView().getSystemResources()));
            }

            String courseIntlName = completeRound.getRound().getCourseIdentity().getCourseIntlName();
            String courseLocalName = completeRound.getRound().getCourseIdentity().getCourseLocalName();
            String clubIntlName = completeRound.getRound().getCourseIdentity().getClubIntlName();
            String clubLocalName = completeRound.getRound().getCourseIdentity().getClubLocalName();
            String displayName = completeRound.getRound().getDisplayName();
            // Reads the first player's countMissingHoles, with null becoming 0. This line and the
            // next assume every round has at least one player, since get(0) throws on an empty
            // list.
            Integer playedHoles = completeRound.getRoundPlayers().get(0).countMissingHoles();
            int playedHolesCount = playedHoles == null ? 0 : playedHoles.intValue();
            CompleteRoundPlayer firstPlayer = completeRound.getRoundPlayers().get(0);
            Golf.RoundGame game = completeRound.getRound().getGame();
            // Score relative to par for the first player, under the round's game.
            Integer scoreToPar = firstPlayer.getTotalScore(Golf.RoundScoring.toPar, game);
            Double scoreDifferential = presenter.scoreDifferentialIfUsed(completeRound);

            HandicapCalculator.ScorecardsWithHandicap handicap = presenter.getWhsHandicap();
            ArrayList<String> usedRoundUuids;
            Iterable<PlayerScorecard> scorecards;
            // Collects the uuids of the scorecards inside the current handicap. With no handicap
            // or no scorecards the list stays null, and the round is reported as not used.
            if (handicap != null && (scorecards = handicap.getScorecards()) != null) {
                usedRoundUuids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(scorecards, 10));
                for (PlayerScorecard scorecard : scorecards) {
                    usedRoundUuids.add(scorecard.getRoundUuid());
                }
            } else {
                usedRoundUuids = null;
            }

            boolean usedForWhsCalculation;
            if (usedRoundUuids == null) {
                usedForWhsCalculation = false;
            } else {
                usedForWhsCalculation = usedRoundUuids.contains(completeRound.getRound().getUuid());
            }

            viewModels.add(new SavedRoundViewModel(uuid, date, displayName, courseIntlName, courseLocalName,
                    clubIntlName, clubLocalName, players, playedHolesCount, scoreToPar, scoreDifferential,
                    usedForWhsCalculation));
        }

        return viewModels;
    }

    // Emits whether the sync triggered by pull-to-refresh succeeded
    private static final SingleSource<Boolean> syncRounds(Object it) {
        // The sync runs on the io scheduler. Completion maps to true, and onErrorResumeNext turns
        // any sync error into false, so a failed sync never ends the refresh stream.
        return WelraTixGolfApp.Companion.getInstance().syncAllData().subscribeOn(Schedulers.io())
                .andThen(Single.just(Boolean.TRUE)).onErrorResumeNext(error -> syncFailed(error));
    }

    private static final SingleSource<Boolean> syncFailed(Throwable it) {
        return Single.just(Boolean.FALSE);
    }

    @Override
    public void start() {
        // The map step sits before observeOn, so the conversion and the write to whsHandicap run
        // on whatever thread the DAO emits on. Only delivery to the view moves to the main thread.
        Flowable<List<SavedRoundViewModel>> roundsFlowable = DatabaseHolder.Companion.getInstance().completeRoundDao()
                .observeFinishedCompleteRounds(null)
                .map(rounds -> toRoundViewModels(this, rounds))
                .observeOn(AndroidSchedulers.mainThread());
        // For each list, the subscriber reads the whsHandicap that the map step just set for that
        // same list. It hands the view the rounds plus the uuid of the oldest counted round.
        addToStopDisposables(SubscribersKt.subscribeBy(roundsFlowable, LoadErrorLogger.INSTANCE, () -> Unit.INSTANCE, new Function1<List<SavedRoundViewModel>, Unit>() {
            @Override
            public Unit invoke(List<SavedRoundViewModel> rounds) {
                SavedRoundsView view = getView();
                HandicapCalculator.ScorecardsWithHandicap handicap = getWhsHandicap();
                String oldestRoundUuid = null;
                Iterable<PlayerScorecard> scorecards;
                if (handicap == null) {
                    scorecards = null;
                } else {
                    scorecards = handicap.getScorecards();
                }

                // Finds the scorecard with the smallest date, keeping the first one on ties; with
                // dates 3, 1 and 1 the second scorecard is chosen. An empty or missing list leaves
                // oldestRoundUuid null.
                if (scorecards != null) {
                    // Oldest scorecard used in the handicap calculation
                    Iterator<PlayerScorecard> iterator = scorecards.iterator();
                    PlayerScorecard oldest;
                    if (!iterator.hasNext()) {
                        oldest = null;
                    } else {
                        oldest = iterator.next();
                        if (iterator.hasNext()) {
                            Comparable oldestDate = oldest.getDate();
                            do {
                                PlayerScorecard candidate = iterator.next();
                                Comparable candidateDate = candidate.getDate();
                                if (oldestDate.compareTo(candidateDate) > 0) {
                                    oldest = candidate;
                                    oldestDate = candidateDate;
                                }
                            } while (iterator.hasNext());
                        }
                    }

                    if (oldest != null) {
                        oldestRoundUuid = oldest.getRoundUuid();
                    }
                }

                view.showSavedRounds(rounds, oldestRoundUuid);
                return Unit.INSTANCE;
            }
        }));
        // Each clicked round shows a message containing its uuid.
        addToStopDisposables(SubscribersKt.subscribeBy(getView().observeItemClicks(), CourseClickErrorLogger.INSTANCE, () -> Unit.INSTANCE, new Function1<SavedRoundViewModel, Unit>() {
            @Override
            public Unit invoke(SavedRoundViewModel round) {
                getView().showMessage(round.getRoundUuid());
                return Unit.INSTANCE;
            }
        }));
        // switchMapSingle drops a pending sync when a new refresh request arrives, so only the
        // latest request's result reaches the view.
        Observable<Boolean> refreshResults = getView().onRefreshRequested()
                .switchMapSingle(it -> syncRounds(it))
                .observeOn(AndroidSchedulers.mainThread());
        addToStopDisposables(SubscribersKt.subscribeBy(refreshResults, RefreshErrorLogger.INSTANCE, () -> Unit.INSTANCE, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean success) {
                SavedRoundsView view = getView();
                // Passes null after a successful sync, and the pull-to-refresh error string
                // resource id after a failed one.
                view.showPlayedHolesCount(success.booleanValue() ? null : Integer.valueOf(R.string.pull_to_refresh_error));
                return Unit.INSTANCE;
            }
        }));
    }

    public final HandicapCalculator.ScorecardsWithHandicap getWhsHandicap() {
        return this.whsHandicap;
    }

    public final void setWhsHandicap(HandicapCalculator.ScorecardsWithHandicap whsHandicap) {
        this.whsHandicap = whsHandicap;
    }

    /**
     * Supplies the handicap calculator with scorecards, reading all complete rounds from the DAO
     * synchronously on the calling thread each time it is asked.
     */
    final class RecentScoreCardSource implements ScorecardDataSource {
        public RecentScoreCardSource() {
        }

        // Rounds started before the given date, newest first, limited to count
        @Override
        public List<PlayerScorecard> getRecentScorecards(Date before, int count) {
            // HasRoundPredicate runs first so the date filter and the comparator can dereference
            // getRound. Sorting consumes the whole filtered sequence before take keeps the first
            // count entries, so with five qualifying rounds and count 3 the three newest are
            // returned, and count 0 returns an empty list.
            return SequencesKt.toList(SequencesKt.map(SequencesKt.take(SequencesKt.sortedWith(SequencesKt.filter(SequencesKt.filter(
                    CollectionsKt.asSequence(DatabaseHolder.Companion.getInstance().completeRoundDao().getCompleteRounds()),
                    HasRoundPredicate.INSTANCE), new BeforeDatePredicate(before)), new RoundDateComparator<>()), count),
                    ToScoreCardMapper.INSTANCE));
        }
    }
}
