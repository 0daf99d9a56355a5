package com.obnonia.androidapp.tag.course.bottombar;

import com.obnonia.androidapp.courseviewer.courseviewer.PlayerPositionProvider;
import com.obnonia.androidapp.model.HoleScore;
import com.obnonia.androidapp.model.AppDatabase;
import com.obnonia.androidapp.model.ShotTrails;
import com.obnonia.androidapp.model.ShotTrails2;
import com.obnonia.androidapp.model.dao.CompleteRound;
import com.obnonia.androidapp.model.dao.RoundPlayerHoleDao;
import com.obnonia.androidapp.sync.IGRoundSynchronizer;
import com.obnonia.fungolf.shared.golf.IGShapeType;
import kotlin.Pair;
import kotlin.Unit;
import com.obnonia.androidapp.model.dao.CompleteRoundPlayer;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.synckotlin.ClubMappingKt;
import com.welratix.golf.domain.club.FindBestClubFor;
import com.welratix.shared.location.Location;

import app.course.HolePlanner;
import app.course.SelectedClub;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

/**
 * Bottom bar of the course screen: shows the hole, its par and course, the player's distance to the
 * green with the club that reaches it, the club selected on the map, and the round's score and shots
 * for the hole; its buttons record a shot, aim the map with a club, open the last shot (lie), add a putt and move
 * between holes and back to the scorecard.
 */
public final class BottomBarPresenter extends BottomBarBasePresenter {
    private static final float YARDS_PER_METRE = 1.0936133f;

    private final int holeNumber;
    private final PlayerPositionProvider positionSource;
    private final String roundUuid;
    private final Observable<SelectedClub> selectedClub;
    private final HolePlanner hole;
    private final FindBestClubFor findBestClubFor;
    private Pair<Location, IGShapeType> lastPosition;
    private SelectedClub lastClub;

    public BottomBarPresenter(@NotNull BottomBarView view, int holeNumber, @NotNull PlayerPositionProvider positionSource,
                              @NotNull String roundUuid, @NotNull Observable<SelectedClub> selectedClub,
                              HolePlanner hole, @NotNull FindBestClubFor findBestClubFor) {
        super(view);
        this.holeNumber = holeNumber;
        this.positionSource = positionSource;
        this.roundUuid = roundUuid;
        this.selectedClub = selectedClub;
        this.hole = hole;
        this.findBestClubFor = findBestClubFor;
    }

    @Override
    public void start() {
        BottomBarView view = getView();
        view.showHoleNumber(holeNumber);
        if (hole != null) {
            view.showPar(hole.getMensPar().intValue());
            view.showCourseName(hole.course.getName());
            Location green = hole.getLocation();
            // Distance from the player to the green centre, and the club in the bag that reaches it.
            addToStopDisposables(positionSource.getPlayerPosition()
                    .map(position -> (double) position.getFirst().distanceTo(green))
                    .switchMapSingle(metres -> findBestClubFor.execute(metres)
                            .map(club -> new Object[]{metres, club.getNullable() == null ? null
                                    : ClubMappingKt.formatClubKey(club.getNullable().getClubKey())}))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(it -> {
                        view.showDistance(((Double) it[0]).floatValue() * YARDS_PER_METRE);
                        view.showClubName((String) it[1]);
                    }, Throwable::printStackTrace));
        }
        // Recording a shot and aiming the map with a club need the hole's map (its bounds), as the course screen's hasMap.
        boolean hasMap = hole != null && hole.hasBounds();
        view.setControlsEnabled(hasMap, hasMap);
        addToStopDisposables(view.onNextHoleClicks().subscribe(it -> view.selectHole(holeNumber + 1), Throwable::printStackTrace));
        addToStopDisposables(view.onScoreClicks().subscribe(it -> view.showScorecard(holeNumber), Throwable::printStackTrace));
        addToStopDisposables(view.onPreviousHoleClicks().subscribe(it -> view.selectHole(holeNumber - 1), Throwable::printStackTrace));
        addToStopDisposables(selectedClub.observeOn(AndroidSchedulers.mainThread())
                .subscribe(club -> {
                    lastClub = club;
                    view.showHoleMap(club);
                }, Throwable::printStackTrace));
        addToStopDisposables(positionSource.getPlayerPosition().subscribe(position -> lastPosition = position, Throwable::printStackTrace));
        // Add shot: records a shot of the first player on this hole from where the player stands, then shows the
        // hole's shots again.
        addToStopDisposables(view.onAddShotClicks()
                .filter(it -> lastPosition != null)
                .map(it -> new Object[]{lastPosition, lastClub})
                .observeOn(Schedulers.io())
                .concatMapMaybe(it -> IGRoundSynchronizer.INSTANCE.updateRoundSync(roundUuid, () -> {
                    recordShot((Pair<Location, IGShapeType>) it[0], (SelectedClub) it[1]);
                    return Unit.INSTANCE;
                }).andThen(firstPlayer()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showPlayer, Throwable::printStackTrace));
        // Putts: one more putt for the first player on this hole, within the scorecard's limits (adjustPutts,
        // adjustPenalties), written through the round sync as the scorecard's hole edits are; then the hole is shown again.
        addToStopDisposables(view.onPuttsClicks()
                .observeOn(Schedulers.io())
                .concatMapMaybe(it -> firstPlayer().flatMap(player -> IGRoundSynchronizer.INSTANCE.updateRoundSync(roundUuid, () -> {
                    RoundPlayerHoleDao holes = DatabaseHolder.Companion.getInstance().getRoundPlayerHoleDao();
                    HoleScore score = holes.findByHoleAndPlayer(holeNumber, player.getRoundPlayer().getUuid());
                    score.setPutts(score.getPutts() == null ? 1 : score.getPutts() + 1);
                    score.adjustPutts();
                    score.adjustPenalties();
                    holes.update(score);
                    return Unit.INSTANCE;
                }).andThen(firstPlayer())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showPlayer, Throwable::printStackTrace));
        // Lie: the hole's last shot opens on the shot screen, where its lie (and club) is changed.
        addToStopDisposables(view.onLieClicks()
                .observeOn(Schedulers.io())
                .concatMapMaybe(it -> firstPlayer().flatMap(player -> Maybe.fromCallable(() -> lastShot(player))))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shot -> view.showShotDetails(roundUuid, shot.getUuid()), Throwable::printStackTrace));
        // Club: the club grid, on the club the hole map aims with; the picked club becomes the map's target.
        addToStopDisposables(view.onClubClicks().subscribe(it -> view.showClubGrid(clubKey(lastClub)), Throwable::printStackTrace));
        // The first player's score and shots on this hole.
        addToStopDisposables(firstPlayer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showPlayer, Throwable::printStackTrace));
    }

    /**
     * The new shot starts where the player stands, on the ground found there (its lie), with the club selected on
     * the hole view; the hole's previous shot, still without an end, ends there.
     */
    private void recordShot(Pair<Location, IGShapeType> position, SelectedClub club) {
        AppDatabase db = DatabaseHolder.Companion.getInstance();
        CompleteRound round = db.completeRoundDao().findRound(roundUuid);
        if (round == null || round.getRoundPlayers().isEmpty()) return;
        CompleteRoundPlayer player = round.getRoundPlayers().get(0);
        String roundPlayerUuid = player.getRoundPlayer().getUuid();
        ShotTrails2 trail = db.shotTrailsDao().observeTrails(roundPlayerUuid, holeNumber).blockingGet();
        long trailId = trail != null ? trail.getId() : db.shotTrailsDao().insert(new ShotTrails2(0, roundPlayerUuid, holeNumber, new Date()));
        List<com.obnonia.androidapp.model.Shot> shots = new ArrayList<>();
        for (ShotTrails trails : player.getCompleteShotTrails()) {
            if (trails.getShotTrails().getId() == trailId) shots.addAll(trails.getShots());
        }
        com.obnonia.androidapp.model.Shot.LatLng start = new com.obnonia.androidapp.model.Shot.LatLng(position.getFirst().getLat(), position.getFirst().getLng());
        if (!shots.isEmpty() && shots.get(shots.size() - 1).getFinalLocation() == null) {
            shots.get(shots.size() - 1).setFinalLocation(start);
            db.shotDao().update(shots.get(shots.size() - 1));
        }
        db.shotDao().insert(new com.obnonia.androidapp.model.Shot(UUID.randomUUID().toString(), trailId, start, null, shots.size(), new Date(),
                clubKey(club), position.getSecond() == null ? null : position.getSecond().ordinal()));
    }

    /** The round's first player, as stored now (none while the round has no player). */
    private Maybe<CompleteRoundPlayer> firstPlayer() {
        return DatabaseHolder.Companion.getInstance().completeRoundDao().observeRound(roundUuid)
                .filter(round -> !round.getRoundPlayers().isEmpty())
                .map(round -> round.getRoundPlayers().get(0));
    }

    private static String clubKey(SelectedClub club) {
        return club == null || club.getClub() == null ? null : ClubMappingKt.formatClubKey(club.getClub().getClubKey());
    }

    /** The player's last shot on this hole (the highest position), or null. */
    private com.obnonia.androidapp.model.Shot lastShot(CompleteRoundPlayer player) {
        com.obnonia.androidapp.model.Shot last = null;
        for (ShotTrails trail : player.getCompleteShotTrails()) {
            if (trail.getShotTrails().getHoleNumber() != holeNumber) continue;
            for (com.obnonia.androidapp.model.Shot shot : trail.getShots()) {
                if (last == null || shot.getPosition() > last.getPosition()) last = shot;
            }
        }
        return last;
    }

    private void showPlayer(CompleteRoundPlayer player) {
        BottomBarView view = getView();
        // Read through the column-named accessors (score, puttsNumber, penalties), which hold what
        // the complete-round loader read from those roundPlayerHole columns.
        HoleScore score = player.getHole(holeNumber);
        if (score == null || score.getScore() == null) {
            view.showScore(null);
        } else {
            view.showScore(new ScoreViewModel(score.getScore(), score.getPuttsNumber(), score.getPenalties()));
            view.showStrokes(score.getScore());
            view.showPuttsAndPenalties(score.getPuttsNumber(), score.getPenalties());
        }
        List<Shot> shots = new ArrayList<>();
        for (ShotTrails trail : player.getCompleteShotTrails()) {
            if (trail.getShotTrails().getHoleNumber() != holeNumber) continue;
            for (com.obnonia.androidapp.model.Shot shot : trail.getShots()) {
                float metres = shot.getFinalLocation() == null ? 0f : (float) com.obnonia.androidapp.model.ShotKt.toSharedLocation(shot.getInitialLocation())
                        .distanceTo(com.obnonia.androidapp.model.ShotKt.toSharedLocation(shot.getFinalLocation()));
                shots.add(new Shot.ClubShot(shot.getUuid(), shot.getClubKey(), metres * YARDS_PER_METRE, shot.getLie()));
            }
        }
        if (score != null && score.getPuttsNumber() != null && score.getPuttsNumber() > 0) {
            shots.add(new Shot.PutterShot(score.getPuttsNumber(), "Putts"));
        }
        view.clearShots();
        view.showShots(shots);
    }

    /**
     * Builds the presenter from the fragment's per-screen values.
     */
    public interface BottomBarPresenterFactory {
        @NotNull
        BottomBarBasePresenter create(@NotNull BottomBarView view, int holeNumber, @NotNull PlayerPositionProvider positionSource,
                                      @NotNull String uuid, @NotNull Observable<SelectedClub> selectedClub, @NotNull HolePlanner hole);
    }
}
