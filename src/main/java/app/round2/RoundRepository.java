/*
 * Storage boundary for rounds. createRound emits the new round's RoundInfo, and deleteRound
 * returns a Completable for removing a round by uuid.
 */
package app.round2;

import com.obnonia.fungolf.shared.golf.Golf;

import app.round.player.Player;

import io.reactivex.Single;

import java.util.List;

public interface RoundRepository {
    io.reactivex.Completable deleteRound(String uuid);
    Single<RoundInfo> createRound(String courseUuid, String name, Golf.RoundSettings scoringSystem, boolean handicapEnabled, List<Player> players);
}
