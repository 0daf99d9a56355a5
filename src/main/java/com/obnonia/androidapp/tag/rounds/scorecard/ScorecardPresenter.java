/*
 * Keeps a round's stored players in line with the player list the scorecard view reports, and
 * shows the course title while started. Each RoundInfo from the view is handled on the io
 * scheduler. The round is read from the database, and players whose UUID is not yet stored are
 * saved through RoundSyncRepository. Stored players missing from the new list are deleted, except
 * the one with UUID "me". In start(), a database observation of the same round pushes the course
 * name to the view on the main thread. Both paths key on roundUuid, and repository errors are only
 * logged.
 */
package com.obnonia.androidapp.tag.rounds.scorecard;

import com.obnonia.androidapp.application.Analytics;
import com.obnonia.androidapp.data.CourseRepository;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.Player;
import com.obnonia.androidapp.model.Round;
import com.obnonia.androidapp.model.RoundPlayer;
import com.obnonia.androidapp.model.Tee;
import com.obnonia.androidapp.model.dao.CompleteRound;
import com.obnonia.androidapp.model.dao.CompleteRoundPlayer;
import com.obnonia.androidapp.sync.RoundSyncRepository;
import com.obnonia.androidapp.tag.rounds.roundSettings.RoundInfo;
import com.obnonia.androidapp.tag.rounds.roundSettings.RoundPlayerInfo;

import app.course.Course;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class ScorecardPresenter extends BaseScorecardPresenter {
    private final String roundUuid;

    public ScorecardPresenter(ScoreCardView view, String roundUuid) {
        super(view);
        this.roundUuid = roundUuid;
        // Moved to the io scheduler because the handler below does blocking database and course
        // reads.
        Observable<RoundInfo> roundInfoUpdates = view.roundInfoUpdates().observeOn(Schedulers.io());
        Function1<RoundInfo, Unit> onRoundInfo = roundInfo -> {
            CompleteRound completeRound = DatabaseHolder.Companion.getInstance().completeRoundDao().findRound(getRoundUuid());

            // A round no longer in the database closes the screen and skips all player updates.
            if (completeRound == null) {
                view.close();
                return Unit.INSTANCE;
            }

            // Collects the stored player UUIDs; entries with no RoundPlayer or a null UUID are
            // left out, so they never count as already present.
            List<String> existingRoundPlayerUUIDs = new ArrayList<>();
            for (CompleteRoundPlayer completeRoundPlayer : completeRound.getRoundPlayers()) {
                RoundPlayer roundPlayer = completeRoundPlayer.getRoundPlayer();
                String playerUuid = null;
                if (roundPlayer != null) {
                    playerUuid = roundPlayer.getPlayerUUID();
                }
                if (playerUuid != null) {
                    existingRoundPlayerUUIDs.add(playerUuid);
                }
            }

            for (RoundPlayerInfo roundPlayerInfo : roundInfo.getRoundPlayers()) {
                Round round = completeRound.getRound();
                // blockingGet waits for the course on this io thread; the course is passed to
                // saveRoundSetup for each added player.
                Course course = CourseRepository.INSTANCE.getCourse(round.getCourseUUID()).blockingGet();
                // Example: with A, B and me stored and a new list of B and C, only C is saved here
                // and A is deleted below, while B is left untouched.
                if (!existingRoundPlayerUUIDs.contains(roundPlayerInfo.getPlayerUuid())) {
                    Analytics.INSTANCE.trackScorecardPlayerAdded();
                    Player player = Player.findByUuid(roundPlayerInfo.getPlayerUuid());
                    Tee tee = roundPlayerInfo.getTee().toModel();
                    // The save is subscribed without being kept in any disposables, and its
                    // failures are only logged.
                    SubscribersKt.subscribeBy(
                            RoundSyncRepository.INSTANCE.saveRoundSetup(getRoundUuid(), player, tee, course),
                            InsertPlayerErrorLogger.INSTANCE,
                            () -> Unit.INSTANCE
                    );
                }
            }

            List<RoundPlayerInfo> newRoundPlayers = roundInfo.getRoundPlayers();
            // Sized to the list length; 10 is used only for an iterable that is not a collection.
            List<String> newPlayerUuids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(newRoundPlayers, 10));
            for (RoundPlayerInfo roundPlayerInfo : newRoundPlayers) {
                newPlayerUuids.add(roundPlayerInfo.getPlayerUuid());
            }

            // Delete all round players previously added unless they are the ones selected
            // to play now; the local player ("me") is never deleted
            List<CompleteRoundPlayer> otherRoundPlayers = new ArrayList<>();
            for (CompleteRoundPlayer completeRoundPlayer : completeRound.getRoundPlayers()) {
                RoundPlayer roundPlayer = completeRoundPlayer.getRoundPlayer();
                if (!roundPlayer.getPlayerUUID().equals("me")) {
                    otherRoundPlayers.add(completeRoundPlayer);
                }
            }
            for (CompleteRoundPlayer completeRoundPlayer : otherRoundPlayers) {
                RoundPlayer roundPlayer = completeRoundPlayer.getRoundPlayer();
                // Compares by player UUID, the same key used for additions above, but the delete
                // targets the RoundPlayer's own UUID within the round's UUID.
                if (!newPlayerUuids.contains(roundPlayer.getPlayerUUID())) {
                    Analytics.INSTANCE.trackScorecardPlayerRemoved();
                    Round round = completeRound.getRound();
                    String uuid = round.getUuid();
                    RoundPlayer removedRoundPlayer = completeRoundPlayer.getRoundPlayer();
                    SubscribersKt.subscribeBy(
                            RoundSyncRepository.INSTANCE.deleteRoundPlayer(uuid, removedRoundPlayer.getUuid()),
                            DeletePlayerErrorLogger.INSTANCE,
                            () -> Unit.INSTANCE
                    );
                }
            }
            return Unit.INSTANCE;
        };
        // Subscribed in the constructor and kept with the destroy disposables, so round edits are
        // handled outside the start/stop scope used for the title subscription.
        addToDestroyDisposables(SubscribersKt.subscribeBy(roundInfoUpdates, RoundInfoErrorLogger.INSTANCE,
                () -> Unit.INSTANCE, onRoundInfo));
    }

    /**
     * Each call subscribes anew and adds the subscription to the stop disposables.
     */
    @Override
    public void start() {
        // Refresh the round view if db changes
        io.reactivex.Flowable<CompleteRound> roundUpdates = DatabaseHolder.Companion.getInstance().completeRoundDao()
                .observeRoundByUuid(roundUuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Runs on the main thread for every emission, so the title follows database changes to the
        // round's course.
        Function1<CompleteRound, Unit> onRound = completeRound -> {
            Round round = completeRound.getRound();
            String courseName = round.getCourseIdentity().getFullName();
            getView().showCourseTitle(courseName);
            return Unit.INSTANCE;
        };
        addToStopDisposables(SubscribersKt.subscribeBy(roundUpdates, CourseNameErrorLogger.INSTANCE,
                () -> Unit.INSTANCE, onRound));
    }

    /**
     * Read by the round-info handler for the database lookup and for each saved player.
     */
    public final String getRoundUuid() {
        return roundUuid;
    }
}
