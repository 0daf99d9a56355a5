/*
 * Drives the tag screen's marketing popups and prompts through RxJava streams bound to a TagView.
 * At construction it combines two single-value checks into at most one popup choice, waits 1.2
 * seconds on an io scheduler, and shows the choice on the main thread; that subscription belongs
 * to the destroy-scoped set. start() subscribes four streams held in the stop-scoped set. These
 * are rating checks that read the round count once, the watch-discovery flag that toggles a badge,
 * watch-tab clicks that mark the watch as discovered, and non-empty required-action lists that
 * launch a funnel. Each stream logs its own errors through a dedicated logger and ignores
 * completion.
 */
package com.obnonia.androidapp.tag;

import app.widget.DismissPopupVideo;
import app.widget.ShouldShowWhatsNew;
import app.widget.ShouldDiscoverWhatsNew;
import app.widget.HasNewPopupVideo;

import com.obnonia.androidapp.model.dao.RoundDao;
import com.obnonia.androidapp.tag.rating.RatingDialogFragment;
import com.squareup.inject.assisted.Assisted;
import com.squareup.inject.assisted.AssistedInject;
import com.welratix.golf.domain.requiredaction.RequiredAction;
import com.welratix.golf.domain.requiredaction.RequiredActionProvider;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SinglesKt;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Holds only what start() needs; the two popup checks are used in the constructor and not kept.
 */
public final class MarketingPresenter extends TagPresenter {
    /**
     * Supplies the round count that decides whether the rating prompt appears.
     */
    private final RoundDao roundDao;
    /**
     * Its execute() stream is read in start() to show or hide the watch badge.
     */
    private final ShouldShowWhatsNew shouldDiscoverNewWatch;
    /**
     * Its execute() Completable runs on each watch-tab click, on an io thread.
     */
    private final DismissPopupVideo newWatchDiscovered;

    /**
     * Emits lists of required actions; only non-empty lists reach the view.
     */
    private final RequiredActionProvider getRequiredActions;

    /**
     * The TagView comes from the caller through MarketingPresenterFactory, and every other
     * argument comes from injection.
     */
    @AssistedInject
    public MarketingPresenter(@Assisted TagView view,
                              RoundDao roundDao,
                              ShouldShowWhatsNew shouldDiscoverNewWatch,
                              DismissPopupVideo newWatchDiscovered,
                              HasNewPopupVideo shouldShowPopupVideo,
                              ShouldDiscoverWhatsNew shouldDiscoverWhatsNew,
                              RequiredActionProvider getRequiredActions) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(roundDao, "roundDao");
        Intrinsics.checkNotNullParameter(shouldDiscoverNewWatch, "shouldDiscoverNewWatch");
        Intrinsics.checkNotNullParameter(newWatchDiscovered, "newWatchDiscovered");
        Intrinsics.checkNotNullParameter(shouldShowPopupVideo, "shouldShowPopupVideo");
        Intrinsics.checkNotNullParameter(shouldDiscoverWhatsNew, "shouldDiscoverWhatsNewUseCase");
        Intrinsics.checkNotNullParameter(getRequiredActions, "getRequiredActions");
        this.roundDao = roundDao;
        this.shouldDiscoverNewWatch = shouldDiscoverNewWatch;
        this.newWatchDiscovered = newWatchDiscovered;
        this.getRequiredActions = getRequiredActions;

        // At most one marketing popup is shown, shortly after the screen starts
        Maybe<MarketingPopup> popupVisibility = SinglesKt.zipWith(shouldShowPopupVideo.execute(), shouldDiscoverWhatsNew.execute().firstOrError()
        ).map(MarketingPresenter::mapMarketingPopup
        ).filter(MarketingPresenter::isPopupVisible
        ).delay(1200L, TimeUnit.MILLISECONDS, Schedulers.io()
        ).subscribeOn(Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread());

        // Errors go to PopupVideoErrorLogger, an empty Maybe (NONE filtered out) completes with
        // nothing shown, and a value reaches PopupDisplayer.
        Disposable popupVisibilityObserver = SubscribersKt.subscribeBy(popupVisibility, PopupVideoErrorLogger.INSTANCE, () -> Unit.INSTANCE, new PopupDisplayer(
                view));

        // Subscribed in the constructor, so the popup check runs once per presenter rather than on
        // every start().
        addToDestroyDisposables(popupVisibilityObserver);
    }

    /**
     * Video outranks what's-new: (true, true) and (true, false) give VIDEO, (false, true) gives
     * WHATS_NEW, and (false, false) gives NONE.
     */
    private static final MarketingPopup mapMarketingPopup(Pair<Boolean, Boolean> pair) {
        Intrinsics.checkNotNullParameter(pair, "$dstr$shouldShowPopupVideo$shouldDiscoverWhatsNew");
        boolean shouldShowPopupVideo = pair.component1().booleanValue();
        Boolean shouldDiscoverWhatsNew = pair.component2();
        if (shouldShowPopupVideo) {
            return MarketingPopup.VIDEO;
        }
        if (shouldDiscoverWhatsNew.booleanValue()) {
            return MarketingPopup.WHATS_NEW;
        }
        return MarketingPopup.NONE;
    }

    /**
     * Filtering out NONE makes the Maybe complete empty, so no show call is made.
     */
    private static final boolean isPopupVisible(MarketingPopup it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it != MarketingPopup.NONE;
    }

    /**
     * take(1) reads one current count per rating check instead of staying subscribed to later
     * count changes.
     */
    private static final ObservableSource loadFinishedRounds(MarketingPresenter this$0, Object it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return this$0.roundDao.observeRoundCount().take(1).toObservable();
    }

    /**
     * Moves the discovery Completable onto an io thread so the click stream's thread is not
     * blocked.
     */
    private static final CompletableSource discoverNewWatch(MarketingPresenter this$0, Object it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return this$0.newWatchDiscovered.execute().subscribeOn(Schedulers.io());
    }

    /**
     * Empty lists are dropped, so the funnel only starts with at least one action.
     */
    private static final boolean hasRequiredActions(List<? extends RequiredAction> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return !it.isEmpty();
    }


    /**
     * Every subscription made here is added to the stop-scoped set, so each call to start() builds
     * them again.
     */
    @Override
    public void start() {
        // Each emission from the view triggers one count read, and the result is observed on the
        // main thread because the observer touches the view.
        Observable finishedRoundsObservable = ((TagView) getView()).onCheckForRatingAvailability().flatMap(it -> loadFinishedRounds(this, it)).observeOn(AndroidSchedulers.mainThread());

        // For each count it either shows the rating prompt or records one more launch, never both.
        final class FinishedRoundsObserver extends Lambda implements Function1 {
            FinishedRoundsObserver() {
                super(1);
            }

            public final void onFinishedRounds(Integer finishedRounds) {
                RatingDialogFragment.RatingDialogCompanion companion = RatingDialogFragment.Companion;
                Intrinsics.checkNotNullExpressionValue(finishedRounds, "finishedRounds");
                // When shouldShowRating returns false for this count, the launch counter grows
                // instead, which can change later decisions.
                if (companion.shouldShowRating(finishedRounds)) {
                    ((TagView) MarketingPresenter.this.getView()).showRatingPrompt();
                } else {
                    companion.incrementLaunchCount();
                }
            }


            @Override
            public Object invoke(Object o) {
                onFinishedRounds((Integer) o);
                return Unit.INSTANCE;
            }
        }

        // Completion is ignored; errors are logged by RatingErrorLogger and end this subscription.
        addToStopDisposables(SubscribersKt.subscribeBy(finishedRoundsObservable, RatingErrorLogger.INSTANCE, () -> Unit.INSTANCE, new FinishedRoundsObserver()));

        // Unlike the rating check, this is an ongoing stream, so every new flag updates the badge.
        Observable discoverObservable = shouldDiscoverNewWatch.execute().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        final class WatchDiscoveryObserver extends Lambda implements Function1 {
            WatchDiscoveryObserver() {
                super(1);
            }

            public final void onWatchDiscoveryChanged(Boolean shouldDiscoverNewWatch) {
                Intrinsics.checkNotNullExpressionValue(shouldDiscoverNewWatch, "shouldDiscoverNewWatch");
                // A true flag shows the discovered state, and false hides the badge.
                if (shouldDiscoverNewWatch) {
                    ((TagView) MarketingPresenter.this.getView()).showWatchDiscovered();
                } else {
                    ((TagView) MarketingPresenter.this.getView()).hideWatchBadge();
                }
            }

            @Override
            public Object invoke(Object o) {
                onWatchDiscoveryChanged((Boolean) o);
                return Unit.INSTANCE;
            }
        }

        addToStopDisposables(SubscribersKt.subscribeBy(discoverObservable, WatchDiscoveryErrorLogger.INSTANCE, () -> Unit.INSTANCE, new WatchDiscoveryObserver()));


        // switchMapCompletable cancels a still-running discovery from an earlier click, so only
        // the latest click's Completable runs to the end.
        Completable onWatchTabClicks = ((TagView) getView()).onWatchTabClicked().switchMapCompletable(it -> discoverNewWatch(this, it));
        Intrinsics.checkNotNullExpressionValue(onWatchTabClicks, "view.onWatchTabClicked()\n                .switchMapCompletable {\n                    newWatchDiscovered()\n                        .subscribeOn(Schedulers.io())\n                }");
        // A Completable has no values, so only error and completion callbacks are given.
        addToStopDisposables(SubscribersKt.subscribeBy(onWatchTabClicks, TabClickErrorLogger.INSTANCE, () -> Unit.INSTANCE));


        // No scheduler is set here, so the funnel starts on whatever thread observeRequiredActions
        // emits on.
        Disposable disposable = SubscribersKt.subscribeBy(getRequiredActions.observeRequiredActions().filter(it -> hasRequiredActions((List) it)), RequiredActionsErrorLogger.INSTANCE, () -> Unit.INSTANCE, new RequiredActionsFunnelStarter(
                (TagView) getView()));

        addToStopDisposables(disposable);
    }

    /**
     * Assisted factory: callers pass only the TagView.
     */
    @AssistedInject.Factory
    public interface MarketingPresenterFactory {
        MarketingPresenter create(TagView view);
    }
}
