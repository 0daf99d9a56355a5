package app.round2;

import com.obnonia.fungolf.shared.golf.Golf;

import app.round.player.Player;

import g.a.u;

import java.util.List;

/**
 * createRound returns the created round's info, and deleteRound takes a round uuid.
 */
public interface RoundRepository {
    g.a.b deleteRound(String uuid);
    u<RoundInfo> createRound(String courseUuid, String name, Golf.RoundSettings scoringSystem, boolean handicapEnabled, List<Player> players);
}
