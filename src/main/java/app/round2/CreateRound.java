package app.round2;

import com.obnonia.fungolf.shared.golf.Golf;

import app.round.player.Player;

import g.a.u;

import i.f0.d.l_2;

import java.util.List;

public final class CreateRound {
    private final RoundRepository roundRepository;

    public CreateRound(RoundRepository roundRepository) {
        l_2.f(roundRepository, "roundRepository");
        this.roundRepository = roundRepository;
    }

    /**
     * Forwards to the repository unchanged, with courseId passed as the repository's courseUuid.
     * Players here are app.round.player.Player entries, not SharedRound.Player.
     */
    public final u<RoundInfo> execute(String courseId, String name, Golf.RoundSettings scoringSystem, boolean handicapEnabled, List<Player> players) {
        l_2.f(courseId, "courseId");
        l_2.f(name, "name");
        l_2.f(scoringSystem, "scoringSystem");
        l_2.f(players, "players");
        return roundRepository.createRound(courseId, name, scoringSystem, handicapEnabled, players);
    }
}
