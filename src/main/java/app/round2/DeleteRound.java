/*
 * Deletes a round by uuid through RoundRepository after a null check on the uuid, and returns the
 * repository's Completable unchanged.
 */
package app.round2;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteRound {
    private final RoundRepository repository;

    public DeleteRound(RoundRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final io.reactivex.Completable execute(String roundUuid) {
        Intrinsics.checkNotNullParameter(roundUuid, "roundUuid");
        return this.repository.deleteRound(roundUuid);
    }
}
