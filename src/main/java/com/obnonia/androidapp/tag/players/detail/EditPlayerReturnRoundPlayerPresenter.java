/*
 * Presents an editable player taken from a round-player record and hands the edited record back to
 * the view. The constructor fills the form at once from the RoundPlayerInfo. start then subscribes
 * to the course's tees, throttled save clicks and throttled close clicks, each added to the stop
 * disposables. A save click runs savePlayer, which updates the player through PlayerSyncer and
 * passes a rebuilt RoundPlayerInfo to returnRoundPlayer; a close click runs deletePlayer, which
 * deletes the player and closes the view once that completes.
 */
package com.obnonia.androidapp.tag.players.detail;

import app.course.Course;
import app.geo.RxExtensions;
import app.resources.NameFormatKt;

import com.obnonia.androidapp.data.CourseRepository;
import com.obnonia.androidapp.model.Player;
import com.obnonia.androidapp.model.Tee;
import com.obnonia.androidapp.sync.PlayerSyncer;
import com.obnonia.androidapp.tag.rounds.roundSettings.RoundPlayerInfo;
import com.obnonia.androidapp.tag.rounds.roundSettings.TeeInfo;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EditPlayerReturnRoundPlayerPresenter extends BasePlayerPresenter {

    /**
     * UUID of the course whose tees start loads and shows.
     */
    private final String courseUuid;
    /**
     * Round-player record being edited; its player UUID keys both the update and the delete, and
     * the constructor reads the initial form values from it.
     */
    private final RoundPlayerInfo roundPlayer;

    public EditPlayerReturnRoundPlayerPresenter(PlayerDetailsView view, final String courseUuid,
                                    final RoundPlayerInfo roundPlayer) {
        super(view);

        this.courseUuid = courseUuid;
        this.roundPlayer = roundPlayer;

        // Progress is turned off at once because the form is filled synchronously from roundPlayer
        // rather than loaded.
        view.showProgress(false);

        // The handicap is passed only when the record has a custom handicap index, otherwise null,
        // so the form carries just a handicap the player set explicitly.
        PlayerInfo playerInfo = new PlayerInfo(roundPlayer.getFirstName(), roundPlayer.getLastName(),
                NameFormatKt.formatNameOrFallback(view.getSystemResources(), roundPlayer.getFirstName(),
                        roundPlayer.getLastName(),roundPlayer.isPrimaryPlayer()),
                roundPlayer.getEmail(), roundPlayer.hasCustomHandicapIndex() ?
                roundPlayer.getHandicapIndex() : null, roundPlayer.getPictureUuid(),
                false, roundPlayer.getTee());
        view.showPlayer(playerInfo);
    }

    /**
     * Deletes the player by UUID; the view closes only when the delete completes, and a failure is
     * only logged, leaving the view open.
     */
    private void deletePlayer() {
        addToStopDisposables(SubscribersKt.subscribeBy(PlayerSyncer.INSTANCE.deletePlayer(this.roundPlayer.getPlayerUuid()),
                EditPlayerDeleteErrorHandler.INSTANCE, new Function0() {

                    public final void closeView() {
                        EditPlayerReturnRoundPlayerPresenter.this.getView().close();
                    }

                    @Override
                    public Object invoke() {
                        closeView();
                        return Unit.INSTANCE;
                    }

                }));
    }

    /**
     * Sends the edited fields to PlayerSyncer and, on success, gives the view a RoundPlayerInfo
     * built from the saved Player plus the tee chosen in the form.
     */
    private void savePlayer(PlayerInfo playerInfo) {
        // Checked up front because onSaved dereferences the tee after the update succeeds; failing
        // here means no update is started.
        if (playerInfo.getTee() == null) {
            throw new IllegalStateException("Tee cannot be null".toString());
        } else {
            // With no handicap entered, 54.0 is sent and the custom flag is false; with 12.4
            // entered, 12.4 is sent and the flag is true.
            float hcp = playerInfo.getHcp() != null ? playerInfo.getHcp() : 54.0F;
            addToStopDisposables(SubscribersKt.subscribeBy(PlayerSyncer.INSTANCE.updatePlayer(this.roundPlayer.getPlayerUuid(),
                    playerInfo.getFirstName(), playerInfo.getLastName(), playerInfo.getEmail(),
                    hcp, playerInfo.getHcp() != null, playerInfo.getPictureUuid(),
                    playerInfo.getNewPicture()), EditPlayerSaveErrorHandler.INSTANCE,
                    new Function1() {
                        public final void onSaved(Player igPlayer) {
                            String uuid = igPlayer.getUuid();
                            String firstNameRaw = igPlayer.getFirstName();
                            // Null names become empty strings for RoundPlayerInfo, while
                            // formatNameOrFallback below still receives the raw values.
                            String firstName = firstNameRaw == null ? "" : firstNameRaw;
                            String lastNameRaw = igPlayer.getLastName();
                            String lastName = lastNameRaw == null ? "" : lastNameRaw;
                            String fullName = NameFormatKt.formatNameOrFallback(EditPlayerReturnRoundPlayerPresenter.this.getView()
                                    .getSystemResources(), igPlayer.getFirstName(), igPlayer.getLastName(), igPlayer.isMe());
                            boolean isPrimary = igPlayer.isMe();
                            String abbrev = igPlayer.getInitials();
                            String nicknameRaw = igPlayer.getNickname();
                            String email = nicknameRaw == null ? "" : nicknameRaw;
                            float handicap = igPlayer.getHandicap();
                            boolean hasCustomHandicap = igPlayer.isActive();
                            String pictureUuid = igPlayer.getPictureUrl();

                            // The tee comes from the form, not from the saved Player, copied field
                            // by field into a TeeInfo.
                            TeeInfo tee = new TeeInfo(playerInfo.getTee().getName(),
                                    playerInfo.getTee().getSss(), playerInfo.getTee().getSlope(),
                                    playerInfo.getTee().getHexColor(), playerInfo.getTee().isLadiesTee());

                            RoundPlayerInfo roundPlayerInfo = new RoundPlayerInfo(uuid,
                                    firstName, lastName, fullName, isPrimary,
                                    abbrev, email, handicap, hasCustomHandicap, pictureUuid,
                                    tee, null);
                            EditPlayerReturnRoundPlayerPresenter.this.getView().returnRoundPlayer(roundPlayerInfo);
                        }

                        @Override
                        public Object invoke(Object player) {
                            onSaved((Player) player);
                            return Unit.INSTANCE;
                        }
                    }));
        }
    }

    /**
     * Static entry points that the anonymous subscribers in start use to reach the private
     * deletePlayer and savePlayer.
     */
    public static final void onDeleteRequested(
            EditPlayerReturnRoundPlayerPresenter presenter) {
        presenter.deletePlayer();
    }

    public static final void onSaveRequested(
            EditPlayerReturnRoundPlayerPresenter presenter, PlayerInfo playerInfo) {
        presenter.savePlayer(playerInfo);
    }

    @Override
    public void start() {
        // Delivered on the main thread so showTees can touch the view; an empty result completes
        // without showing any tees, and errors go to TeesErrorHandler.
        Maybe<Course> courseSingle = CourseRepository.INSTANCE.getCourse(this.courseUuid).observeOn(AndroidSchedulers.mainThread());
        addToStopDisposables(SubscribersKt.subscribeBy(courseSingle, TeesErrorHandler.INSTANCE, () -> Unit.INSTANCE, new Function1() {

            public final void showTees(Course course) {
                Iterable tees = course.getTees();
                // Sizes the list to the tee count, or 10 when the Iterable is not a Collection,
                // then converts each Tee in order with TeeInfo.Companion.fromModel.
                Collection teeInfos = new ArrayList(CollectionsKt.collectionSizeOrDefault(tees, 10));
                Iterator iterator = tees.iterator();

                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    Tee it = (Tee) item;
                    TeeInfo.TeeInfoCompanion companion = TeeInfo.Companion;
                    teeInfos.add(companion.fromModel(it));
                }

                ((PlayerDetailsView) EditPlayerReturnRoundPlayerPresenter.this.getView()).showTees((List) teeInfos);
            }

            @Override
            public Object invoke(Object course) {
                showTees((Course) course);
                return Unit.INSTANCE;
            }

        }));
        // A burst of save taps starts one save. A failed update is logged in its own subscription
        // and leaves this stream running, but a null tee throws inside onNext, which RxJava routes
        // to EditPlayerSaveErrorLogger and which ends this subscription.
        addToStopDisposables(SubscribersKt.subscribeBy(RxExtensions.throttleFirstOnMainDefault(((PlayerDetailsView) this.getView()).onSavePlayerClicked(), 0L, 1, null),
                EditPlayerSaveErrorLogger.INSTANCE, () -> Unit.INSTANCE, new Function1() {

                    public final void onSave(PlayerInfo it) {
                        EditPlayerReturnRoundPlayerPresenter.onSaveRequested(EditPlayerReturnRoundPlayerPresenter.this, it);
                    }

                    @Override
                    public Object invoke(Object playerInfo) {
                        onSave((PlayerInfo) playerInfo);
                        return Unit.INSTANCE;
                    }

                }));
        // The close button deletes the player rather than just dismissing the view; clicks are
        // throttled the same way, and closing happens only from deletePlayer's completion.
        addToStopDisposables(SubscribersKt.subscribeBy(RxExtensions.throttleFirstOnMainDefault(((PlayerDetailsView) this.getView()).onCloseClicked(), 0L, 1, null),
                EditPlayerDeleteErrorLogger.INSTANCE, () -> Unit.INSTANCE, new Function1() {

                    public final void onDelete(Unit it) {
                        EditPlayerReturnRoundPlayerPresenter.onDeleteRequested(EditPlayerReturnRoundPlayerPresenter.this);
                    }

                    @Override
                    public Object invoke(Object click) {
                        onDelete((Unit) click);
                        return Unit.INSTANCE;
                    }

                }));
    }

}
