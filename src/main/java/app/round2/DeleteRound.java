package app.round2;

import i.f0.d.l_2;

public final class DeleteRound {
    private final RoundRepository repository;

    public DeleteRound(RoundRepository repository) {
        l_2.f(repository, "repository");
        this.repository = repository;
    }

    /**
     * Hands the uuid straight to the repository, where all deletion behaviour lives.
     */
    public final g.a.b execute(String roundUuid) {
        l_2.f(roundUuid, "roundUuid");
        return this.repository.deleteRound(roundUuid);
    }
}
