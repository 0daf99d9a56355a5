/*
 * Drives the Me tab view from Rx streams that start() sets up: the user and profile joined into
 * one info line, the round count, the current round, a sync on each pull, the marketing widget
 * video, and the view's click streams. The current round and the widget video are kept in fields,
 * so the click handlers act on the latest ones. Every subscription is registered with
 * addToStopDisposables, so start() must run again after a stop for updates to resume. Rounds are
 * ended through the round sync on the io scheduler.
 */
package com.obnonia.androidapp.tag.me;

import com.obnonia.androidapp.application.WelraTixGolfApp;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.FinishedAt;
import com.obnonia.androidapp.model.Round;
import com.obnonia.androidapp.model.dao.RoundDao;
import com.obnonia.androidapp.model.dao.RoundMappingKt;
import com.obnonia.androidapp.sync.RoundSyncRepository;
import com.welratix.golf.R;

import app.account.user.RegistrationDependencies;
import app.marketing.MarketingModule;
import app.resources.ResourceSourcesKt;
import app.widget.MarkPopupVideoSeen;
import app.widget.ObserveWidgetVideo;
import app.widget.WidgetRepository;
import app.domain.account.user.ObserveUserUseCase;
import app.domain.account.user.User;
import app.golf.core.data.account.user.profile.UserProfileRepositoryProvider;
import app.util.time.Optional2;
import user.profile.GetProfile;
import user.profile.UserProfile;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxkotlin.FlowableKt;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Pair;
import kotlin.Unit;

import timber.log.Timber;

/**
 * The Me tab: the player's name, handicap and picture, the round count and the ongoing round
 * (resumed or ended from here; a round of 3 holes or more ends through the end-round dialog,
 * which can share it), pull to refresh (a sync of all data) and the marketing widget (its video
 * played full screen, its page opened, the widget closed). Streams are disposed on stop.
 */
public final class MePresenterImpl extends ProfileBasePresenter {
    private final ObserveUserUseCase observeUser;
    private final GetProfile getUserProfile;
    private final RoundDao roundDao;
    private final WidgetRepository widgets;
    /** The widget video shown, or null while there is none. */
    private app.widget.WidgetVideo widgetVideo;
    /** The round shown as ongoing, or null while there is none. */
    private RoundState.OngoingRound ongoingRound;

    /**
     * Builds the collaborators from the app-wide holders and hands them to the other constructor.
     */
    public MePresenterImpl(MeView view) {
        this(view, new ObserveUserUseCase(RegistrationDependencies.INSTANCE.getRegistrationConfig()),
                new GetProfile(UserProfileRepositoryProvider.INSTANCE.getRepository()),
                DatabaseHolder.Companion.getInstance().roundDao(), MarketingModule.INSTANCE.getRepository());
    }

    public MePresenterImpl(MeView view, ObserveUserUseCase observeUser, GetProfile getUserProfile, RoundDao roundDao, WidgetRepository widgets) {
        super(view);
        this.observeUser = observeUser;
        this.getUserProfile = getUserProfile;
        this.roundDao = roundDao;
        this.widgets = widgets;
    }

    /**
     * Joins first and last name with one space, so Ann and Lee give "Ann Lee"; the handicap and
     * the picture come from the profile.
     */
    private static UserInfo toUserInfo(Pair<User, UserProfile> userAndProfile) {
        User user = userAndProfile.getFirst();
        UserProfile profile = userAndProfile.getSecond();
        return new UserInfo(user.getFirstName() + " " + user.getLastName(), profile.getHandicapIndex(), profile.getPictureUuid());
    }

    /**
     * An empty current round maps to the no-round singleton. A null played-holes count becomes 0,
     * so such a round is ended at once on an end click instead of waiting for the dialog.
     */
    private static RoundState toRoundState(Optional2<Round> currentRound) {
        Round round = currentRound.getNullable();
        if (round == null) {
            return RoundState.NoOngoingRound.INSTANCE;
        }
        Integer playedHoles = round.getPlayedHolesCount();
        return new RoundState.OngoingRound(round.getUuid(), round.getCourseUUID(), playedHoles == null ? 0 : playedHoles);
    }

    /**
     * Error callback for subscribeBy: logs the error and returns Unit, as the Kotlin function type
     * expects. In Rx the stream still terminates after an error.
     */
    private static Unit logError(Throwable error) {
        Timber.e(error);
        return Unit.INSTANCE;
    }

    /**
     * Stores the video before the view is updated, so the widget click handlers read the one on
     * screen. No video resets the view.
     */
    private void showWidgetVideo(Optional2<app.widget.WidgetVideo> video) {
        widgetVideo = video.getNullable();
        if (widgetVideo == null) {
            getView().resetView();
        } else {
            getView().showWidgetVideo(WidgetVideoMapper.toWidgetVideo(widgetVideo));
        }
    }

    /** Marks the round finished now, through the round sync. */
    private static Completable endRound(String roundUuid) {
        // Read once when the Completable is built, so both FinishedAt values hold the same instant
        // and a later subscription still writes that instant.
        long now = System.currentTimeMillis();
        return RoundSyncRepository.updateRoundRules(roundUuid, round -> {
            round.setFinishedAt(new FinishedAt(now, now));
            return Unit.INSTANCE;
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Keeps the field in step with what the view shows. Only an OngoingRound is kept, and any
     * other state clears the field to null, which makes the resume, end and share handlers do
     * nothing.
     */
    private void showRoundState(RoundState state) {
        ongoingRound = state instanceof RoundState.OngoingRound ? (RoundState.OngoingRound) state : null;
        getView().showOngoingRound(state);
    }

    @Override
    public void start() {
        // combineLatest first emits once both the user and the profile have emitted, then again on
        // each change of either. LATEST keeps only the newest item when the mapping falls behind.
        // The work runs on io and the result reaches the view on the main thread.
        addToStopDisposables(SubscribersKt.subscribeBy(
                FlowableKt.combineLatest(observeUser.observeUser().toFlowable(BackpressureStrategy.LATEST),
                                getUserProfile.invoke().toFlowable(BackpressureStrategy.LATEST))
                        .map(MePresenterImpl::toUserInfo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                MePresenterImpl::logError, () -> Unit.INSTANCE,
                userInfo -> {
                    getView().showUserInfo(userInfo);
                    return Unit.INSTANCE;
                }));

        // The count is shown again each time the DAO stream emits it.
        addToStopDisposables(SubscribersKt.subscribeBy(
                roundDao.observeRoundCount().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                MePresenterImpl::logError, () -> Unit.INSTANCE,
                count -> {
                    getView().showRoundCount(count);
                    return Unit.INSTANCE;
                }));

        // Every emission of the current round, including none, goes through showRoundState, so the
        // field that the click handlers read follows the database.
        addToStopDisposables(SubscribersKt.subscribeBy(
                roundDao.observeCurrentRound().map(MePresenterImpl::toRoundState)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                MePresenterImpl::logError, () -> Unit.INSTANCE,
                state -> {
                    showRoundState(state);
                    return Unit.INSTANCE;
                }));

        // A failed sync shows the refresh error; a new pull drops a sync still running.
        Observable<Integer> refreshes = getView().onRoundsClicked()
                .switchMapSingle(pull -> WelraTixGolfApp.requireInstance().syncAllData()
                        .subscribeOn(Schedulers.io())
                        .andThen(Single.just(0))
                        .onErrorReturnItem(R.string.pull_to_refresh_error))
                .observeOn(AndroidSchedulers.mainThread());
        // 0 stands for a successful sync and becomes null. A failure carries the error string id,
        // so a failed pull passes R.string.pull_to_refresh_error to setHandicap. The error is
        // caught inside each inner Single, so the pull stream keeps listening after a failed sync.
        addToStopDisposables(SubscribersKt.subscribeBy(refreshes, MePresenterImpl::logError, () -> Unit.INSTANCE,
                messageId -> {
                    getView().setHandicap(messageId == 0 ? null : messageId);
                    return Unit.INSTANCE;
                }));

        // Starting a new round opens the course list instead of a round.
        addToStopDisposables(SubscribersKt.subscribeBy(getView().onNewRoundClicked(), MePresenterImpl::logError, () -> Unit.INSTANCE,
                click -> {
                    getView().openMyCourses();
                    return Unit.INSTANCE;
                }));

        addToStopDisposables(SubscribersKt.subscribeBy(getView().onResumeRoundClicked(), MePresenterImpl::logError, () -> Unit.INSTANCE,
                click -> {
                    // Does nothing while no round is ongoing, because the field is null then.
                    if (ongoingRound != null) {
                        getView().showRound(ongoingRound.getRoundUuid());
                    }
                    return Unit.INSTANCE;
                }));

        // Each emission, empty or not, replaces the stored video through showWidgetVideo.
        addToStopDisposables(SubscribersKt.subscribeBy(
                new ObserveWidgetVideo(widgets).execute().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                MePresenterImpl::logError, () -> Unit.INSTANCE,
                video -> {
                    showWidgetVideo(video);
                    return Unit.INSTANCE;
                }));
        // The widget's image plays its video full screen; its action opens its page.
        addToStopDisposables(SubscribersKt.subscribeBy(getView().onWidgetImageClicked(), MePresenterImpl::logError, () -> Unit.INSTANCE,
                click -> {
                    // Clicks that come before a video arrives, or after it is gone, are ignored.
                    if (widgetVideo != null) {
                        getView().showPicture(ResourceSourcesKt.getUrl(widgetVideo.getResource()));
                    }
                    return Unit.INSTANCE;
                }));
        addToStopDisposables(SubscribersKt.subscribeBy(getView().onPicture(), MePresenterImpl::logError, () -> Unit.INSTANCE,
                click -> {
                    // Only a video that has a page address passes it to showMessage.
                    if (widgetVideo != null && widgetVideo.getUrlPage() != null) {
                        getView().showMessage(widgetVideo.getUrlPage());
                    }
                    return Unit.INSTANCE;
                }));
        // Closing the widget stops showing this video; the widget stream then hides it.
        addToStopDisposables(SubscribersKt.subscribeBy(
                getView().onProfileClicked().flatMapCompletable(click -> new MarkPopupVideoSeen(widgets).execute().subscribeOn(Schedulers.io())),
                MePresenterImpl::logError, () -> Unit.INSTANCE));

        // Fewer than 3 played holes end at once; otherwise the dialog asks whether to share.
        addToStopDisposables(SubscribersKt.subscribeBy(getView().onEndRoundClicked()
                        .filter(click -> ongoingRound != null)
                        .flatMapCompletable(click -> {
                            // For example, an ongoing round with 2 played holes is finished right
                            // here. A round with 5 played holes only calls showLoading and
                            // completes, and the end then waits for the confirm that arrives
                            // through onSettingsClicked.
                            if (ongoingRound.getPlayedHoleCount() >= 3) {
                                getView().showLoading();
                                return Completable.complete();
                            }
                            // flatMapCompletable subscribes to the end, which runs on io; an error
                            // from it reaches logError.
                            return endRound(ongoingRound.getRoundUuid());
                        }),
                MePresenterImpl::logError, () -> Unit.INSTANCE));
        // The dialog's confirm ends the round and shares it (its score to par, as the round details share does); keep playing resumes it.
        addToStopDisposables(SubscribersKt.subscribeBy(getView().onSettingsClicked()
                        .filter(confirm -> ongoingRound != null)
                        .flatMapMaybe(confirm -> {
                            // Taken into a local so the lookup after the end uses this round's
                            // uuid, even if the round stream changes the field in the meantime.
                            RoundState.OngoingRound round = ongoingRound;
                            // When the completed round is not found, the callable returns null,
                            // the Maybe completes empty and nothing is shared. Otherwise the share
                            // gets the round and its score to par on the main thread.
                            return endRound(round.getRoundUuid())
                                    .andThen(Maybe.fromCallable(() -> DatabaseHolder.requireDatabase().completeRoundDao().findRound(round.getRoundUuid())))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnSuccess(completeRound -> getView().showMenuItem(completeRound, RoundMappingKt.toGolfRoundStats(completeRound).getScoreToPar().getValue()));
                        }),
                MePresenterImpl::logError, () -> Unit.INSTANCE, completeRound -> Unit.INSTANCE));
        addToStopDisposables(SubscribersKt.subscribeBy(getView().onLogoutClicked()
                        .filter(cancel -> ongoingRound != null),
                MePresenterImpl::logError, () -> Unit.INSTANCE,
                cancel -> {
                    // Keep playing reopens the round; the filter before it skips answers while no
                    // round is ongoing.
                    getView().showRound(ongoingRound.getRoundUuid());
                    return Unit.INSTANCE;
                }));

        // Cancelling a course download goes back to the round views.
        addToStopDisposables(SubscribersKt.subscribeBy(getView().onCancelDownloadClicked(), MePresenterImpl::logError, () -> Unit.INSTANCE,
                click -> {
                    // Shows the stored state again: the kept round if there is one, otherwise the
                    // no-round state.
                    showRoundState(ongoingRound == null ? RoundState.NoOngoingRound.INSTANCE : ongoingRound);
                    return Unit.INSTANCE;
                }));
    }
}
