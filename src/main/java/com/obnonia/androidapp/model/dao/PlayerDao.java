/*
 * Abstract player access whose subclasses supply the storage. The one concrete method,
 * observePlayers, adds change filtering to the subclass's queryPlayers stream.
 */
package com.obnonia.androidapp.model.dao;

import com.obnonia.androidapp.model.Player;

import java.util.List;

public abstract class PlayerDao {
  public abstract void insertPlayer(Player player);

  public abstract Player getPlayerByUuid(String uuid);

  public abstract int updatePlayer(Player player);

  public abstract void deleteById(String playerUUID);

  public abstract io.reactivex.Single<List<Player>> findPlayersByUuids(List<String> uuids);

  /**
   * Returns the result of distinctUntilChanged() on queryPlayers(), so subclasses supply only the query.
   */
  public final io.reactivex.Flowable<List<Player>> observePlayers() {
      return queryPlayers().distinctUntilChanged();
  }

  /**
   * Implemented by subclasses and consumed only through observePlayers, which removes repeated
   * equal lists.
   */
  protected abstract io.reactivex.Flowable<List<Player>> queryPlayers();

  public abstract io.reactivex.Flowable<Player> observePlayer(String uuid);
}
