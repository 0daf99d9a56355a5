/*
 * Defines the round store: callers get insert, update, delete, lookups and observers, while
 * subclasses supply the raw row insert and the round-list stream behind them. observeCurrentRound
 * is derived from observeRounds rather than queried on its own.
 */
package com.obnonia.androidapp.model.dao;

import app.util.time.Optional2;

import com.obnonia.androidapp.model.Round;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class RoundDao {

  /*
   * Public API
   */

  public final void insertRound(final Round round) {
    // Forwards straight to insertRoundRow; because this method is final, subclasses change
    // insertion only through insertRoundRow.
    insertRoundRow(round);
  }

  public abstract int updateRound(Round round);

  public abstract void deleteRound(final String id);

  public abstract Round getRoundById(final String roundId);
  public abstract Single<Round> getRoundObservable(final String roundId);

  public abstract List<String> getAllRoundIds();
  public abstract String getCurrentRoundId();

  /**
   * Maps each list that observeRounds emits to its first element wrapped in Optional2. An empty
   * list gives an empty optional, and the current round is whichever round that stream lists
   * first.
   */
  public final Flowable<Optional2<Round>> observeCurrentRound() {
    return observeRounds()
            .map(it -> Optional2.Companion.ofNullable(CollectionsKt.firstOrNull(it)));
  }

  public abstract Flowable<Integer> observeRoundCount();

  public abstract List<String> getPendingRoundIds();

  /*
   * Private API
   */

  protected abstract Flowable<List<Round>> observeRounds();

  protected abstract void insertRoundRow(final Round round);

}
