/*
 * Creates a round by passing the course id, round name, settings, handicap flag and player list
 * straight to RoundRepository. The resulting RoundInfo comes back as a Single.
 */
package app.round2;

import com.obnonia.fungolf.shared.golf.Golf;

import app.round.player.Player;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CreateRound {
    private final RoundRepository roundRepository;

    public CreateRound(RoundRepository roundRepository) {
        Intrinsics.checkNotNullParameter(roundRepository, "roundRepository");
        this.roundRepository = roundRepository;
    }

    public final Single<RoundInfo> execute(String courseId, String name, Golf.RoundSettings scoringSystem, boolean handicapEnabled, List<Player> players) {
        Intrinsics.checkNotNullParameter(courseId, "courseId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(scoringSystem, "scoringSystem");
        // Only the reference arguments are null-checked here. An empty player list is not rejected
        // and reaches the repository unchanged.
        Intrinsics.checkNotNullParameter(players, "players");
        return roundRepository.createRound(courseId, name, scoringSystem, handicapEnabled, players);
    }
}
