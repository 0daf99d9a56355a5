/*
 * Drives the club list screen. start registers three RxJava subscriptions through
 * addToStopDisposables. The first turns each emission of all clubs into sorted view models, each
 * carrying a recommended distance, and passes them to the view with two bag flags. The second runs
 * a full data sync on every pull-to-refresh and reports whether it failed. The third resets clubs
 * to their defaults on the io scheduler for each reset event. The three use cases are fixed at
 * construction; the second constructor can replace them with defaults built on
 * ClubRepositoryImpl.INSTANCE.
 */
package com.obnonia.androidapp.tag.clubs.clubList;

import com.obnonia.androidapp.application.WelraTixGolfApp;
import com.welratix.golf.R;
import com.welratix.golf.domain.club.Club;
import com.welratix.golf.domain.club.ClubDefaultsResetter;
import com.welratix.golf.domain.club.ClubDistance;
import com.welratix.golf.domain.club.ClubKeyKt;
import com.welratix.golf.domain.club.FindAllClubs;
import com.welratix.golf.domain.club.GetClubDistances;

import club.dalvetec.ClubMapper;
import club.dalvetec.ClubRepositoryImpl;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

import java.util.Comparator;
import java.util.List;

public final class ClubListPresenter extends AbstractClubListPresenter {

    /**
     * Read once per club-list emission to attach a recommended distance to each club.
     */
    private final GetClubDistances recommendedClubDistances;
    private final FindAllClubs findAllClubsUseCase;
    /**
     * Invoked for each reset event, off the main thread.
     */
    private final ClubDefaultsResetter resetAllClubsUseCase;

    public ClubListPresenter(
            final ClubListView view,
            final GetClubDistances getRecommendedClubDistances,
            final FindAllClubs findAllClubsUseCase,
            final ClubDefaultsResetter resetAllClubsUseCase
    ) {
        super(view);

        this.recommendedClubDistances = getRecommendedClubDistances;
        this.findAllClubsUseCase = findAllClubsUseCase;
        this.resetAllClubsUseCase = resetAllClubsUseCase;
    }

    // bits set in defaultsMask replace the matching use case with its default
    public ClubListPresenter(
            final ClubListView view,
            final GetClubDistances getRecommendedClubDistances,
            final FindAllClubs findAllClubsUseCase,
            final ClubDefaultsResetter resetAllClubsUseCase,
            final int defaultsMask,
            final DefaultConstructorMarker marker
    ) {
        // Bit 1 is not tested, so the view always comes from the caller. For example, mask 6
        // replaces the distances and find-all use cases and keeps the given resetter.
        this(view,
                (defaultsMask & 2) != 0 ? new GetClubDistances(ClubRepositoryImpl.INSTANCE) : getRecommendedClubDistances,
                (defaultsMask & 4) != 0 ? new FindAllClubs(ClubRepositoryImpl.INSTANCE) : findAllClubsUseCase,
                (defaultsMask & 8) != 0 ? new ClubDefaultsResetter(ClubRepositoryImpl.INSTANCE) : resetAllClubsUseCase);
    }

    @Override
    public void start() {

        // Each emission of findAllClubs is rebuilt in full, so a later change to the clubs
        // produces a new, complete list rather than a patch.
        Flowable<List<ClubViewModel>> loadClubs = findAllClubsUseCase.invoke()
                .map(clubs -> {
                    // Fetched once per emission and shared by every club's lookup, not re-read per
                    // club.
                    List<ClubDistance> recommendedDistances = this.recommendedClubDistances.getDistances();
                    return CollectionsKt.sortedWith(
                            CollectionsKt.map(clubs, (Club club) ->
                                    ClubViewModelKt.fromDomainClub(
                                            club,
                                            ClubDistanceLookup.findRecommendedDistance(
                                                    recommendedDistances,
                                                    ClubMapper.toClubModel(club)
                                            )
                                    )
                            ),
                            new Comparator<ClubViewModel>() {
                                @Override
                                public int compare(ClubViewModel t1, ClubViewModel t2) {
                                    // Orders by the club value's natural order. compareValues
                                    // places a null before any non-null value.
                                    return ComparisonsKt.compareValues(t1.getClub(), t2.getClub());
                                }
                            }
                    );
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // An error from loading is logged by LogLoadError. Under RxJava rules it ends this
        // subscription, so the list gets no further updates until start subscribes again.
        addToStopDisposables(
                SubscribersKt.subscribeBy(
                        loadClubs,
                        LogLoadError.INSTANCE, () -> Unit.INSTANCE,
                        (List<ClubViewModel> clubs) -> {
                            // Counts every club in the bag, putters included; this feeds the
                            // full-bag flag.
                            int clubsInBag = 0;
                            for (ClubViewModel club : clubs) {
                                if (club.isInBag()) {
                                    clubsInBag++;
                                }
                            }
                            // Excludes putters. With only a putter and a driver in the bag this is
                            // 1, so the last flag is true; adding an iron makes it 2 and the flag
                            // false.
                            int countedClubsInBag = 0;
                            for (ClubViewModel club : clubs) {
                                if (club.isInBag() && !ClubKeyKt.isPutter(club.getClub())) {
                                    countedClubsInBag++;
                                }
                            }
                            // the bag counts as full from 14 clubs on
                            getView().showClubs(
                                    clubs,
                                    clubsInBag >= 14,
                                    countedClubsInBag <= 1
                            );
                            return Unit.INSTANCE;
                        })
        );

        // switchMapSingle drops a sync still in flight when the user pulls again. A sync error
        // turns into false, so a failed sync never ends this stream. LogRefreshError only sees
        // errors from refreshEvents itself.
        Observable<Boolean> pullToRefresh = getView().refreshEvents()
                .switchMapSingle(unit -> WelraTixGolfApp.Companion.getInstance()
                        .syncAllData()
                        .subscribeOn(Schedulers.io())
                        .andThen(Single.just(true))
                        .onErrorResumeNext(error -> falseOnError(error)))
                .observeOn(AndroidSchedulers.mainThread());

        addToStopDisposables(
                SubscribersKt.subscribeBy(
                        pullToRefresh,
                        LogRefreshError.INSTANCE, () -> Unit.INSTANCE,
                        (Boolean success) -> {
                            // Passes null after a successful sync and the pull_to_refresh_error
                            // string resource after a failed one, so each pull replaces the
                            // previous result.
                            getView().showError(success.booleanValue() ? null : Integer.valueOf(R.string.pull_to_refresh_error));
                            return Unit.INSTANCE;
                        })
        );

        // Moves handling to the io scheduler so resetToDefaults never runs on the main thread.
        // This subscriber does not update the view itself.
        Observable<Object> resetRequests = getView().resetEvents()
                .observeOn(Schedulers.io());

        addToStopDisposables(SubscribersKt.subscribeBy(
                        resetRequests,
                        LogResetError.INSTANCE, () -> Unit.INSTANCE,
                        value -> {
                            // If this throws, RxJava disposes the subscription and routes the
                            // error to LogResetError, so later reset events are ignored.
                            resetAllClubsUseCase.resetToDefaults();
                            return Unit.INSTANCE;
                        })
        );
    }

    /**
     * The throwable is only null-checked, not inspected; every sync failure maps to the same false
     * value.
     */
    private static final Single<Boolean> falseOnError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Single.just(false);
    }

    /**
     * A shared, stateless error callback. super(1) declares the Kotlin lambda arity of one
     * argument.
     */
    final static class LogLoadError extends Lambda<Unit> implements
            Function1<Throwable, Unit> {
        public static final ClubListPresenter.LogLoadError INSTANCE = new ClubListPresenter.LogLoadError();

        LogLoadError() {
            super(1);
        }

        @Override
        public Unit invoke(@NotNull Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            Timber.e(it, "Error loading clubs");
            return Unit.INSTANCE;
        }
    }

    /**
     * Only receives errors raised by refreshEvents itself, since sync failures are already turned
     * into false.
     */
    final static class LogRefreshError extends Lambda<Unit> implements
            Function1<Throwable, Unit> {
        public static final ClubListPresenter.LogRefreshError INSTANCE = new ClubListPresenter.LogRefreshError();

        LogRefreshError() {
            super(1);
        }

        @Override
        public Unit invoke(@NotNull Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            Timber.e(it, "Error while refreshing after pulling");
            return Unit.INSTANCE;
        }
    }

    /**
     * Logs failures from the reset subscription, including exceptions thrown by resetToDefaults.
     */
    final static class LogResetError extends Lambda<Unit> implements
            Function1<Throwable, Unit> {
        public static final LogResetError INSTANCE = new LogResetError();

        LogResetError() {
            super(1);
        }

        @Override
        public Unit invoke(@NotNull Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            Timber.e(it, "Error while resetting clubs");
            return Unit.INSTANCE;
        }
    }
}
