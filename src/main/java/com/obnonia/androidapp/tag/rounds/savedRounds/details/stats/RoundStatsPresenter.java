/*
 * Drives the saved-round stats screen. start() connects the stored round and the view's event
 * streams to background work, and delivers the results to view callbacks on the main thread;
 * stop() writes the handicap choice back to the round. The database stream of the complete round
 * fills the header and summary stats and seeds the useForHandicap field, the toggle stream
 * overwrites that field, and stop() reads it. Delete, share and recap requests run their
 * repository work on the io scheduler, then close the view, hand the round to the view for
 * sharing, or open the round share screen. Each subscription made in start() is added to the stop
 * disposables, but the update started in stop() is not.
 */
package com.obnonia.androidapp.tag.rounds.savedRounds.details.stats;

import android.annotation.SuppressLint;
import android.content.Context;

import com.obnonia.androidapp.application.WelraTixGolfApp;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.Round;
import com.obnonia.androidapp.model.dao.CompleteRound;
import com.obnonia.androidapp.model.dao.CompleteRoundPlayer;
import com.obnonia.androidapp.model.dao.RoundMappingKt;
import com.obnonia.androidapp.sync.RoundSyncRepository;
import com.obnonia.androidapp.tag.me.stats.NumberFormatter;
import com.obnonia.androidapp.tag.me.stats.SingleStatViewModel;
import com.obnonia.androidapp.tag.rounds.roundSettings.RoundSettingsHelpersKt;
import com.obnonia.androidapp.utils.ToggleState;
import com.obnonia.fungolf.shared.golf.Golf;
import com.welratix.golf.R;

import app.ids.AppPreferences;
import app.round.RoundRepositoryImpl;
import app.round2.DeleteRound;
import app.geo.DistanceFormatter;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

import java.util.Date;

/**
 * getView(), addToStopDisposables and the base stop() used below are inherited from
 * RoundStatsViewModel.
 */
public final class RoundStatsPresenter extends RoundStatsViewModel {
    /**
     * Use case whose execute(roundUuid) Completable must complete before a share or a recap goes
     * on; both share paths call it.
     */
    private final DeleteRound shareRound;
    private final String roundUuid;
    /**
     * Handicap choice held by this screen; false until the first database emission or toggle. The
     * round and toggle observers write it, and UseForHandicapUpdater reads it when stop() runs the
     * round update.
     */
    private boolean useForHandicap;

    /**
     * super receives the view before the null checks run; after that, any null argument throws
     * before a field is set.
     */
    public RoundStatsPresenter(RoundStatsView roundStatsView, String roundUuid, DeleteRound shareRound) {
        super(roundStatsView);
        Intrinsics.checkNotNullParameter(roundStatsView, "view");
        Intrinsics.checkNotNullParameter(roundUuid, "roundUuid");
        Intrinsics.checkNotNullParameter(shareRound, "shareRound");
        this.roundUuid = roundUuid;
        this.shareRound = shareRound;
    }

    // Kotlin default-argument constructor: bit 4 of the mask selects the default share use case.
    public RoundStatsPresenter(RoundStatsView roundStatsView, String roundUuid, DeleteRound shareRound, int mask, DefaultConstructorMarker marker) {
        // Example: mask 4 or 5 builds a new DeleteRound over RoundRepositoryImpl.instance and
        // ignores the passed shareRound; mask 0 or 1 keeps the passed one.
        this(roundStatsView, roundUuid, (mask & 4) != 0 ? new DeleteRound(RoundRepositoryImpl.instance) : shareRound);
    }

    public final String getRoundUuid() {
        return this.roundUuid;
    }

    /**
     * Only builds the Completable; the updater reads useForHandicap when it is invoked, not when
     * it is created here.
     */
    private Completable updateRound() {
        return RoundSyncRepository.INSTANCE.updateRoundRules(this.roundUuid, new UseForHandicapUpdater());
    }

    /**
     * switchMap callback: deletes this round, then re-emits the request value so
     * RoundDeletedObserver can close the view; the value's content is ignored.
     */
    static ObservableSource<Object> deleteRound(RoundStatsPresenter presenter, Object value) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(value, "it");
        return RoundSyncRepository.INSTANCE.deleteRound(presenter.getRoundUuid())
                .andThen(Observable.just(value));
    }

    /**
     * Runs the share use case for this round and then emits the uuid, which fetchCompleteRound
     * turns into the round to share; if execute fails, the Single fails and nothing is emitted.
     */
    static SingleSource<String> shareRound(RoundStatsPresenter presenter, Object value) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(value, "it");
        return presenter.shareRound.execute(presenter.roundUuid)
                .andThen(Single.just(presenter.roundUuid));
    }

    @Override
    public void start() {
        // Database reads run on io, and each CompleteRound is delivered on the main thread, where
        // the observer touches the view.
        Flowable rx = DatabaseHolder.Companion.getInstance().completeRoundDao().observeCompleteRound(this.roundUuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(rx, "FunGolfDB.instance.completeRoundDao().observeCompleteRoundByUuid(roundUuid)\n                .subscribeOn(Schedulers.io())\n                .observeOn(AndroidSchedulers.mainThread())");
        // The empty completion callback means nothing happens if the database stream ends; an
        // error goes to RoundStatsErrorLogger and ends this subscription.
        addToStopDisposables(SubscribersKt.subscribeBy(rx, RoundStatsErrorLogger.INSTANCE, () -> Unit.INSTANCE, (Function1) new CompleteRoundObserver()));
        Observable<Boolean> uri = AppPreferences.INSTANCE.seeSharingTooltip().asObservable();
        Intrinsics.checkNotNullExpressionValue(uri, "IGPreferences.seeSharingTooltip.asObservable()");
        // Preference errors are dropped by TooltipErrorHandler; no scheduler is set for this
        // stream.
        addToStopDisposables(SubscribersKt.subscribeBy(uri, TooltipErrorHandler.INSTANCE, () -> Unit.INSTANCE, (Function1) new SharingTooltipObserver()));
        // Captured so the lambdas below can pass this presenter to the static helpers.
        RoundStatsPresenter roundStatsPresenter = this;
        // switchMap stops listening to an in-flight delete once a newer request arrives, so only
        // the latest request can reach RoundDeletedObserver; a failed delete ends the whole
        // subscription.
        Observable roundsDatabase = ((RoundStatsView) getView()).deleteRequests()
                .observeOn(Schedulers.io())
                .switchMap(value -> deleteRound(roundStatsPresenter, value))
                .observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(roundsDatabase, "view.deleteRequests()\n                .observeOn(Schedulers.io())\n                .switchMap { IGRounds.deleteRound(roundUuid).andThen(Observable.just(it)) }\n                .observeOn(AndroidSchedulers.mainThread())");
        addToStopDisposables(SubscribersKt.subscribeBy(roundsDatabase, DeleteRoundErrorLogger.INSTANCE, () -> Unit.INSTANCE, (Function1) new RoundDeletedObserver()));
        // flatMapSingle lets several share requests run at once. Each success emits the uuid, and
        // flatMapMaybe turns it into the stored CompleteRound. An empty Maybe skips that request,
        // while any error ends this subscription through ShareRoundErrorHandler.
        Observable roundRequestsStream = ((RoundStatsView) getView()).shareRequests()
                .observeOn(Schedulers.io())
                .flatMapSingle(value -> shareRound(roundStatsPresenter, value))
                .flatMapMaybe(RoundStatsPresenter::fetchCompleteRound)
                .observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(roundRequestsStream, "view.shareRequests()\n                .observeOn(Schedulers.io())\n                .flatMapSingle {\n                    shareRound(roundUuid)\n                        .andThen(Single.just(roundUuid))\n                }\n                .flatMapMaybe {\n                    FunGolfDB.instance.completeRoundDao().getCompleteRoundByUuidRx(it)\n                }\n                .observeOn(AndroidSchedulers.mainThread())");
        addToStopDisposables(SubscribersKt.subscribeBy(roundRequestsStream, ShareRoundErrorHandler.INSTANCE, () -> Unit.INSTANCE, (Function1) new ShareRoundObserver()));
        // The recap opens only after the share use case completes. A failed share is logged and
        // skipped, so later recap clicks are still handled.
        Observable shareStream = ((RoundStatsView) getView()).roundRecapClicks()
                .observeOn(Schedulers.io())
                .flatMapMaybe(value -> Single.wrap(shareRoundRecap(roundStatsPresenter, value)).toMaybe()
                        .doOnError(e -> RoundRecapErrorHandler.INSTANCE.invoke(e)).onErrorComplete())
                .observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(shareStream, "view.roundRecapClicks()\n                .observeOn(Schedulers.io())\n                .flatMapSingle {\n                    shareRound(roundUuid)\n                        .andThen(Single.just(roundUuid))\n                }\n                .observeOn(AndroidSchedulers.mainThread())");
        // RoundRecapErrorHandler here sees only failures from outside the per-click Maybe, since
        // the per-click ones are already logged and completed inside flatMapMaybe.
        addToStopDisposables(SubscribersKt.subscribeBy(shareStream, RoundRecapErrorHandler.INSTANCE, () -> Unit.INSTANCE, (Function1) new RoundRecapObserver()));
        // Clicks go straight to MarkSharingTooltipSeen with no scheduler set, and errors are
        // discarded by ViewStateErrorHandler.
        addToStopDisposables(SubscribersKt.subscribeBy(((RoundStatsView) getView()).tooltipButtonClicks(), ViewStateErrorHandler.INSTANCE, () -> Unit.INSTANCE, (Function1) MarkSharingTooltipSeen.INSTANCE));
        // Toggle changes update useForHandicap and the switch at once, but nothing reaches the
        // database until stop().
        addToStopDisposables(SubscribersKt.subscribeBy(((RoundStatsView) getView()).handicapCalculationChanges(), HandicapErrorLogger.INSTANCE, () -> Unit.INSTANCE, (Function1) new UseForHandicapObserver()));
        // Written on every start, after all subscriptions are registered.
        AppPreferences.INSTANCE.tooltipLaunched().set(true);
    }

    /**
     * Same work as shareRound, typed for the recap click's Unit; its uuid goes straight to
     * RoundRecapObserver with no database lookup.
     */
    static SingleSource<String> shareRoundRecap(RoundStatsPresenter presenter, Unit unit) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(unit, "it");
        return presenter.shareRound.execute(presenter.roundUuid)
                .andThen(Single.just(presenter.roundUuid));
    }

    /**
     * flatMapMaybe callback: if the lookup completes empty, that share request produces no view
     * call.
     */
    static MaybeSource<CompleteRound> fetchCompleteRound(String roundUuid) {
        Intrinsics.checkNotNullParameter(roundUuid, "it");
        return DatabaseHolder.Companion.getInstance().completeRoundDao()
                .observeRound(roundUuid);
    }

    @Override
    @SuppressLint("CheckResult")
    public void stop() {
        // Base stop runs before the update is started; the update subscription below is never
        // added to the stop disposables.
        super.stop();
        // Each stop persists useForHandicap on the io scheduler; if no round or toggle value
        // arrived since construction, false is written.
        Completable subscribeOn = updateRound()
                .subscribeOn(Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(subscribeOn, "updateRound().subscribeOn(Schedulers.io())");
        // The completion callback does nothing, and UpdateRoundErrorLogger sorts the failures. The
        // returned Disposable is dropped, hence the CheckResult suppression.
        SubscribersKt.subscribeBy(subscribeOn, (Function1) new UpdateRoundErrorLogger(), () -> Unit.INSTANCE);
    }

    // Copies the current handicap choice onto the stored round.
    private final class UseForHandicapUpdater extends Lambda implements Function1 {
        UseForHandicapUpdater() {
            super(1);
        }

        /**
         * Touches only the handicap flag of the Round that updateRoundRules passes in.
         */
        public final void update(Round round) {
            Intrinsics.checkNotNullParameter(round, "round");
            round.setUseForHandicap(useForHandicap);
        }

        @Override
        public Object invoke(Object value) {
            update((Round) value);
            return Unit.INSTANCE;
        }
    }

    // Builds the round header and the four summary stats shown on screen.
    private final class CompleteRoundObserver extends Lambda implements Function1 {
        CompleteRoundObserver() {
            super(1);
        }

        /**
         * Every database emission reruns the whole build and calls showHandicapState and showRound
         * once each.
         */
        public final void onCompleteRound(CompleteRound completeRound) {
            Round round = completeRound.getRound();
            // A CompleteRound without a round throws NullPointerException here, before the view is
            // touched.
            Intrinsics.checkNotNull(round);
            Boolean roundUseForHandicap = round.getUseForHandicap();
            Intrinsics.checkNotNullExpressionValue(roundUseForHandicap, "completeRound.round!!.useForHandicap");
            // The stored flag replaces useForHandicap on every emission, including any toggle made
            // since the previous emission.
            useForHandicap = roundUseForHandicap;
            getView().showHandicapState(RoundSettingsHelpersKt.toSwitchState(useForHandicap));
            Intrinsics.checkNotNullExpressionValue(completeRound, "completeRound");
            Golf.RoundStats roundStats = RoundMappingKt.toGolfRoundStats(completeRound);
            Golf.RoundStats.ScoreToPar scoreToPar = roundStats.getScoreToPar();
            String scoreToParText;
            // Example: value 3 gives "+3", 0 gives "+0", and -2 gives "-2" because the minus sign
            // comes from the number; a missing score to par shows "-".
            if (scoreToPar != null) {
                int value = scoreToPar.getValue();
                int shownValue = scoreToPar.getValue();
                scoreToParText = value >= 0 ? Intrinsics.stringPlus("+", Integer.valueOf(shownValue)) : String.valueOf(shownValue);
            } else {
                scoreToParText = "-";
            }
            SingleStatViewModel scoreToParStat = new SingleStatViewModel(null, R.string.score_to_par, scoreToParText, null, null, null, 57, null);
            Double greensInRegulation = roundStats.getGreensInRegulation();
            NumberFormatter formatter = NumberFormatter.INSTANCE;
            String greensInRegulationText = formatter.formatPercent(greensInRegulation);
            SingleStatViewModel greensInRegulationStat = new SingleStatViewModel(null, R.string.greens_in_regulation, greensInRegulationText, null, null, null, 57, null);
            String puttsPerHoleText = formatter.formatDecimal(roundStats.getPuttsPerHole());
            SingleStatViewModel puttsPerHoleStat = new SingleStatViewModel(null, R.string.putts_per_hole, puttsPerHoleText, null, null, null, 57, null);
            Golf.RoundStats.Distance clubDistance = roundStats.getClubDistance();
            Number number;
            // The club distance text falls back to "-" when the distance, its average, or the
            // formatted string is null.
            if (clubDistance == null) {
                number = null;
            } else {
                number = clubDistance.getAverage();
            }
            String clubDistanceText;
            if (number != null) {
                // The double average is narrowed to float before formatting, e.g. 182.6 becomes
                // 182.6f.
                double doubleValue = number.doubleValue();
                Context applicationContext = WelraTixGolfApp.Companion.getInstance().getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "WelraTixGolfApp.getInstance().applicationContext");
                clubDistanceText = DistanceFormatter.formatDistanceDefaults(applicationContext, (float) doubleValue, false, 4, null);
                if (clubDistanceText == null) {
                    clubDistanceText = "-";
                }
            } else {
                clubDistanceText = "-";
            }
            SingleStatViewModel clubDistanceStat = new SingleStatViewModel(null, R.string.club_distances, clubDistanceText, null, null, null, 57, null);
            RoundStatsView view = getView();
            Round currentRound = completeRound.getRound();
            Intrinsics.checkNotNull(currentRound);
            String uuid = currentRound.getUuid();
            Intrinsics.checkNotNullExpressionValue(uuid, "completeRound.round!!.uuid");
            currentRound = completeRound.getRound();
            Intrinsics.checkNotNull(currentRound);
            long startMillis = currentRound.getStartedDate().getTime();
            Date date = new Date(startMillis);
            currentRound = completeRound.getRound();
            Intrinsics.checkNotNull(currentRound);
            // The four header strings are, in order, course intl name, course local name, club
            // intl name and club local name; RoundSummary takes them by position, so reordering
            // changes the header.
            String courseName = currentRound.getCourseIdentity().getCourseIntlName();
            currentRound = completeRound.getRound();
            Intrinsics.checkNotNull(currentRound);
            String courseCity = currentRound.getCourseIdentity().getCourseLocalName();
            currentRound = completeRound.getRound();
            Intrinsics.checkNotNull(currentRound);
            String courseCountry = currentRound.getCourseIdentity().getClubIntlName();
            currentRound = completeRound.getRound();
            Intrinsics.checkNotNull(currentRound);
            String clubName = currentRound.getCourseIdentity().getClubLocalName();
            // Total score comes from the first round player only, using this round's scoring and
            // game; an empty player list throws before showRound is called.
            int totalScore = ((CompleteRoundPlayer) completeRound.getRoundPlayers().get(0)).getTotalScore(currentRound.getScoring(), currentRound.getGame());
            view.showRound(new RoundSummary(uuid, date, courseName, courseCity, courseCountry, clubName, totalScore, scoreToParStat, greensInRegulationStat, puttsPerHoleStat, clubDistanceStat));
        }

        @Override
        public Object invoke(Object value) {
            onCompleteRound((CompleteRound) value);
            return Unit.INSTANCE;
        }
    }

    /**
     * Shows the sharing tooltip for true and hides it for false, once for each preference value.
     */
    private final class SharingTooltipObserver extends Lambda implements Function1 {
        SharingTooltipObserver() {
            super(1);
        }

        public final void onSeeSharingTooltip(Boolean seeSharingTooltip) {
            Intrinsics.checkNotNullExpressionValue(seeSharingTooltip, "seeSharingTooltip");
            if (seeSharingTooltip) {
                getView().showSharingTooltip();
            } else {
                getView().hideSharingTooltip();
            }
        }

        @Override
        public Object invoke(Object value) {
            onSeeSharingTooltip((Boolean) value);
            return Unit.INSTANCE;
        }
    }

    private final class RoundDeletedObserver extends Lambda implements Function1 {
        RoundDeletedObserver() {
            super(1);
        }

        /**
         * The value only signals that the delete finished, and its content is unused.
         */
        public final void onRoundDeleted(Object value) {
            getView().close();
        }

        @Override
        public Object invoke(Object value) {
            onRoundDeleted(value);
            return Unit.INSTANCE;
        }
    }

    private final class ShareRoundObserver extends Lambda implements Function1 {
        ShareRoundObserver() {
            super(1);
        }

        public final void onCompleteRound(CompleteRound completeRound) {
            Intrinsics.checkNotNullExpressionValue(completeRound, "completeRound");
            Golf.RoundStats.ScoreToPar scoreToPar = RoundMappingKt.toGolfRoundStats(completeRound).getScoreToPar();
            // A round whose stats have no score to par throws here, so the view's shareRound is
            // not called.
            Intrinsics.checkNotNull(scoreToPar);
            int value = scoreToPar.getValue();
            // The view gets the whole CompleteRound and the raw score to par, e.g. -2, with no "+"
            // formatting.
            getView().shareRound(completeRound, value);
        }

        @Override
        public Object invoke(Object value) {
            onCompleteRound((CompleteRound) value);
            return Unit.INSTANCE;
        }
    }

    private final class RoundRecapObserver extends Lambda implements Function1 {
        RoundRecapObserver() {
            super(1);
        }

        /**
         * The uuid was emitted after the recap's share use case completed, and it is always this
         * presenter's roundUuid.
         */
        public final void onRoundUuid(String roundUuid) {
            RoundStatsView view = getView();
            Intrinsics.checkNotNullExpressionValue(roundUuid, "roundUuid");
            view.openRoundShare(roundUuid);
        }

        @Override
        public Object invoke(Object value) {
            onRoundUuid((String) value);
            return Unit.INSTANCE;
        }
    }

    private final class UseForHandicapObserver extends Lambda implements Function1 {
        UseForHandicapObserver() {
            super(1);
        }

        public final void onState(ToggleState state) {
            Intrinsics.checkNotNullParameter(state, "state");
            // getEnabled() becomes the value that stop() will persist, and the switch is redrawn
            // from it right away.
            useForHandicap = state.getEnabled();
            getView().showHandicapState(RoundSettingsHelpersKt.toSwitchState(useForHandicap));
        }

        @Override
        public Object invoke(Object value) {
            onState((ToggleState) value);
            return Unit.INSTANCE;
        }
    }

    private final class UpdateRoundErrorLogger extends Lambda implements Function1 {
        UpdateRoundErrorLogger() {
            super(1);
        }

        public final void onError(Throwable throwable) {
            Intrinsics.checkNotNullParameter(throwable, "it");
            // A RoundNotFoundException is logged as a warning, and every other failure as an
            // error; both messages name the round uuid.
            if (throwable instanceof RoundSyncRepository.RoundNotFoundException) {
                Timber.w(throwable, "Could not update this round " + getRoundUuid() + ", did you delete it ?");
            } else {
                Timber.e(throwable, "Error updating the round " + getRoundUuid() + ".");
            }
        }

        @Override
        public Object invoke(Object value) {
            onError((Throwable) value);
            return Unit.INSTANCE;
        }
    }
}
