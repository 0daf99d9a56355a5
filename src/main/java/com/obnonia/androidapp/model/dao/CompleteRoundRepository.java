/*
 * Persists and observes golf rounds with their players, hole scores and shots, leaving the queries
 * to subclasses. insertEverythingInDatabase writes the round row first, then walks the players in
 * list order through saveRoundPlayer. For each player, saveRoundPlayer writes the player row, then
 * every hole score, then each hole's shots through the shared ShotRepository instance.
 * addPlayerToRound changes only the in-memory CompleteRound, so a new player reaches the database
 * only through a later save. finishRound rewrites rows that already exist, and the observe methods
 * wrap the abstract queries with distinctUntilChanged.
 */
package com.obnonia.androidapp.model.dao;

import app.course.Course;
import app.round.ShotRepository;

import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.HoleScore;
import com.obnonia.androidapp.model.Player;
import com.obnonia.androidapp.model.Round;
import com.obnonia.androidapp.model.RoundPlayer;
import com.obnonia.androidapp.model.ShotTrails;
import com.obnonia.androidapp.model.Shot;
import com.obnonia.androidapp.model.Tee;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public abstract class CompleteRoundRepository {
  /**
   * Taken from ShotRepository.instance when the repository is built; saveHoleShots writes every
   * shot through it.
   */
  private final ShotRepository shotStore;

  public CompleteRoundRepository() {
    shotStore = ShotRepository.instance;
  }

  /**
   * The new player's index is the roster size before it is added, because the caller appends it
   * afterwards: with two players already present it gets 2. syncHoles then builds its holes from
   * the round and the course.
   */
  private CompleteRoundPlayer createRoundGroup(CompleteRound completeRound, Player selectedPlayer, Tee selectedTee, Course newCourse) {
    CompleteRoundPlayer roundPlayer = new CompleteRoundPlayer(null, new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
    RoundPlayer _roundPlayer = new RoundPlayer(completeRound.getRound().getUuid(),
            selectedPlayer, completeRound.getRoundPlayers().size(), selectedTee);
    roundPlayer.setRoundPlayer(_roundPlayer);
    roundPlayer.syncHoles(completeRound.getRound(), newCourse);
    return roundPlayer;
  }

  /**
   * Passes each player's list index, 0, 1, 2 and so on, to saveRoundPlayer, so the stored order
   * matches the list order.
   */
  private void updateRoundPositions(List<CompleteRoundPlayer> roundGroups) {
    int position = 0;

    for (CompleteRoundPlayer rgpd : roundGroups) {
      saveRoundPlayer(rgpd, position);
      position += 1;
    }
  }

  /**
   * Requires a score for every hole from 1 to getHoleCount(). A gap throws IllegalStateException,
   * but only after the holes before it have been inserted.
   */
  private void stampAndSaveHoles(CompleteRoundPlayer rgpd) {
    int holeCount = rgpd.getHoleCount();
    for (int holeNumber = 1; holeNumber <= holeCount; ++holeNumber) {
      HoleScore hpd = rgpd.getHole(holeNumber);
      if (hpd == null) {
        throw new IllegalStateException("holePlayerDatas is incomplete");
      }
      // Each hole gets its own timestamp, taken when that hole is saved.
      hpd.setDate(new Date());

      DatabaseHolder.Companion.getInstance().roundPlayerHoleDao().insert(hpd);
    }
  }

  /**
   * For each hole number it uses the first trail with that number and ignores any later ones.
   * Holes with no trail, or whose trail has null shots, are skipped. Shot positions restart at 0
   * for each hole, so a hole with three shots stores positions 0, 1 and 2.
   */
  private void saveHoleShots(CompleteRoundPlayer rgpd) {
    int holeCount = rgpd.getHoleCount();
    for (int holeNumber = 1; holeNumber <= holeCount; ++holeNumber) {
      ShotTrails courseShot = null;

      for (ShotTrails cs: rgpd.getCompleteShotTrails()) {
        if (cs.getShotTrails().getHoleNumber() == holeNumber) {
          courseShot = cs;
          break;
        }
      }

      if (courseShot == null) {
        continue;
      }

      Iterable<Shot> shots = courseShot.getShots();
      if (shots == null) {
        continue;
      }

      int shotPosition = 0;
      for (Shot shot: shots) {
        shot.setPosition(shotPosition);
        shotStore.saveShot(shot);
        shotPosition += 1;
      }
    }
  }

  public abstract List<CompleteRound> getCompleteRounds();

  public abstract CompleteRound findRound(String roundUUID);

  public abstract io.reactivex.Maybe<CompleteRound> observeRound(String roundUUID);

  /**
   * CompleteRound methods
   */
  public final CompleteRoundPlayer addPlayerToRound(CompleteRound completeRound, Player player,
                                                    Tee selectedTee, Course newCourse) {
    // A player already in the round (matched by isSamePlayer) is updated in place. Otherwise a new
    // entry is created and appended, so calling this twice for the same player never duplicates
    // them.
    CompleteRoundPlayer rpDevice = null;

    for (CompleteRoundPlayer rpd: completeRound.getRoundPlayers()) {
      if (rpd.getRoundPlayer().isSamePlayer(player)) {
        rpDevice = rpd;
        break;
      }
    }

    if (rpDevice != null) {
      RoundPlayer roundPlayer = rpDevice.getRoundPlayer();
      if (roundPlayer != null) {
        String uuid = player.getUuid();
        roundPlayer.setPlayerUUID(uuid);
      }

      try {
        // A failure here is logged and swallowed, so the tee and the holes are still updated and
        // the existing entry is still returned.
        rpDevice.updatePlayer(player);
      } catch (Exception ex) {
        Timber.e(ex, "Error adding a player (" + player + ") for the round (" + completeRound + ")");
      }
      rpDevice.setTee(selectedTee);
      rpDevice.syncHoles(completeRound.getRound(), newCourse);
    } else {
      CompleteRoundPlayer roundPlayer = createRoundGroup(completeRound, player, selectedTee, newCourse);
      ((ArrayList<CompleteRoundPlayer>) completeRound.getRoundPlayers()).add(roundPlayer);
      rpDevice = roundPlayer;
    }

    return rpDevice;
  }

  /**
   * Store a RoundPlayer in the database
   */
  public final void saveRoundPlayer(CompleteRoundPlayer rgpd, int holeNumber) {
    RoundPlayer rp = rgpd.getRoundPlayer();
    rp.setHoleNumber(holeNumber);

    RoundPlayerDaoBase playerDao = DatabaseHolder.Companion.getInstance().roundPlayerDao();

    RoundPlayer _rp = rgpd.getRoundPlayer();
    playerDao.insertPlayer(_rp);

    stampAndSaveHoles(rgpd);

    saveHoleShots(rgpd);
  }

  /**
   * The round row is inserted before any player rows.
   */
  public void insertEverythingInDatabase(CompleteRound completeRound, boolean roundOnly) {
    Round round = completeRound.getRound();
    RoundDao roundDao = DatabaseHolder.Companion.getInstance().roundDao();
    roundDao.insertRound(round);

    updateRoundPositions(completeRound.getRoundPlayers());
  }

  public abstract CompleteRound getCurrentRound();

  /**
   * distinctUntilChanged drops any emission equal to the one before it, so subscribers see only
   * real changes.
   */
  public final io.reactivex.Flowable<CompleteRound> observeCompleteRound(String roundUUID) {
    io.reactivex.Flowable<CompleteRound> hot = queryCompleteRound(roundUUID).distinctUntilChanged();
    return hot;
  }

  protected abstract io.reactivex.Flowable<CompleteRound> queryCompleteRound(String roundUUID);

  public final io.reactivex.Flowable<List<CompleteRound>> observeFinishedCompleteRounds(Integer limit) {
      // A null limit selects every round through queryAllCompleteRounds. A limit of 5 calls
      // queryFinishedCompleteRounds(5).
      io.reactivex.Flowable<List<CompleteRound>> flowable = limit == null ? queryAllCompleteRounds() : queryFinishedCompleteRounds(limit.intValue());
      io.reactivex.Flowable<List<CompleteRound>> hot = flowable.distinctUntilChanged();
      return hot;
  }

  protected abstract io.reactivex.Flowable<List<CompleteRound>> queryAllCompleteRounds();

  protected abstract io.reactivex.Flowable<List<CompleteRound>> queryFinishedCompleteRounds(int limit);

  public abstract io.reactivex.Flowable<List<CompleteRound>> observeRoundsByCourse(String uuid);

  public abstract io.reactivex.Flowable<CompleteRound> observeRoundByUuid(String uuid);

  /**
   * Aliases that forward to observeCompleteRound and observeRound.
   */
  public final io.reactivex.Flowable<CompleteRound> observeCompleteRoundByUuid(String uuid) { return observeCompleteRound(uuid); }

  public final io.reactivex.Maybe<CompleteRound> getCompleteRound(String uuid) { return observeRound(uuid); }

  public final io.reactivex.Maybe<CompleteRound> getCompleteRoundByUuidRx(String uuid) { return observeRound(uuid); }

  /**
   * Stamps scoringSystemUpdate and updates the round row. For each player it then recomputes
   * handicaps, sets an end time, updates the player row and updates every hole row. Each player's
   * end time is read separately, so the times can differ by a few milliseconds. A player whose
   * RoundPlayer is null still has its hole rows updated.
   */
  public final void finishRound(CompleteRound completeRound) {
    Round round = completeRound.getRound();
    round.setScoringSystemUpdate(System.currentTimeMillis());
    RoundDao roundDao = DatabaseHolder.Companion.getInstance().roundDao();
    roundDao.updateRound(completeRound.getRound());

    List<CompleteRoundPlayer> roundPlayers = completeRound.getRoundPlayers();

    Iterator<CompleteRoundPlayer> playerIterator = roundPlayers.iterator();

    while(playerIterator.hasNext()) {
      CompleteRoundPlayer rpd = playerIterator.next();
      Round round2 = completeRound.getRound();
      rpd.updateHandicaps(round2);
      RoundPlayer roundPlayer = rpd.getRoundPlayer();
      long currentTimeMillis;
      if (roundPlayer != null) {
        RoundPlayer it = roundPlayer;
        currentTimeMillis = System.currentTimeMillis();
        it.setEndTime(currentTimeMillis);
        DatabaseHolder.Companion.getInstance().roundPlayerDao().updatePlayer(it);
      }

      Iterator<HoleScore> holeIterator = rpd.getRoundPlayerHoles().iterator();

      while(holeIterator.hasNext()) {
        HoleScore holeScore = holeIterator.next();
        RoundPlayerHoleDao holeDao = DatabaseHolder.Companion.getInstance().roundPlayerHoleDao();
        holeDao.update(holeScore);
      }
    }

  }
}
