package com.obnonia.androidapp.model.dao;

import com.obnonia.androidapp.model.Player;

import java.util.List;

public abstract class PlayerDao {
  public abstract int insertPlayer(Player player);

  public abstract Player getPlayerByUuid(String uuid);

  public abstract void updatePlayer(Player player);

  public abstract void deleteById(String playerUUID);

  public abstract g.a.u<List<Player>> findPlayersByUuids(List<String> uuids);

  /**
   * Returns the result of u() on queryPlayers(), so subclasses supply only the query.
   */
  public final g.a.f_2<List<Player>> observePlayers() {
      g.a.f_2<List<Player>> hot =  queryPlayers().u();
      return hot;
  }

  protected abstract g.a.f_2<List<Player>> queryPlayers();

  public abstract g.a.f_2<Player> observePlayer(String uuid);
}
