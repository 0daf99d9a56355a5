/*
 * Edits one player's score for one hole as a deferred Rx Completable. The hole is fetched when the
 * Completable is subscribed, and the caller's edit function changes it in place. The changed
 * object is then handed to the round synchronizer, wrapped in a SaveHoleAction that writes it back
 * through this class's hole DAO. The DAO sits in a static field so that SaveHoleAction can reach
 * it through getHoleRepository.
 */
package app.cache.round.edit;

import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.HoleScore;
import com.obnonia.androidapp.model.dao.RoundPlayerHoleDao;
import com.obnonia.androidapp.sync.IGRoundSynchronizer;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RoundHoleEditor {
    public static final RoundHoleEditor INSTANCE = new RoundHoleEditor();
    private static final RoundPlayerHoleDao holeRepository = DatabaseHolder.Companion.getInstance().getRoundPlayerHoleDao();

    public static final RoundPlayerHoleDao getHoleRepository() {
        return holeRepository;
    }

    private RoundHoleEditor() {
    }

    private final HoleScore findHole(String roundPlayerUuid, int holeNumber) {
        // The DAO takes the hole number first and the player id second, the reverse of this
        // method's parameter order.
        return getHoleRepository().findByHoleAndPlayer(holeNumber, roundPlayerUuid);
    }

    private final Completable saveHole(String roundUuid, final HoleScore hole) {
        // This only builds the action; the hole is written when the synchronizer invokes it.
        return IGRoundSynchronizer.INSTANCE.updateRoundSync(roundUuid, new SaveHoleAction(hole));
    }

    public final Completable editHole(String roundUuid, String roundPlayerUuid, final int holeNumber, final Function1<? super HoleScore, Unit> edit) {
        Intrinsics.checkNotNullParameter(roundUuid, "roundUuid");
        Intrinsics.checkNotNullParameter(roundPlayerUuid, "roundPlayerUuid");
        Intrinsics.checkNotNullParameter(edit, "edit");
        // fromCallable defers the lookup until subscription, so calling editHole alone reads and
        // writes nothing. A missing hole becomes the Completable's error rather than an exception
        // thrown here.
        Completable completable = Single.fromCallable(() -> getHoleOrThrow(roundPlayerUuid, holeNumber))
                .flatMapCompletable(hole -> editAndSaveHole(edit, roundUuid, hole));
        Intrinsics.checkNotNullExpressionValue(completable, "fromCallable {\n                getHole(roundPlayerUuid, holeNumber)\n                    ?: throw IllegalArgumentException(\"DataRoundPlayerHoleRepository: cannot find IGHolePlayerData for holeNumber:$holeNumber and roundPlayerUuid:$roundPlayerUuid\")\n            }\n            .flatMapCompletable { hole ->\n                hole.edit()\n                saveHole(roundUuid, hole)\n            }");
        return completable;
    }

    private static final HoleScore getHoleOrThrow(String roundPlayerUuid, int holeNumber) {
        Intrinsics.checkNotNullParameter(roundPlayerUuid, "$roundPlayerUuid");
        HoleScore hole = INSTANCE.findHole(roundPlayerUuid, holeNumber);
        if (hole != null) {
            return hole;
        }
        // Throwing inside the callable turns a missing hole into an IllegalArgumentException on
        // the error channel, and the edit function is then never run.
        throw new IllegalArgumentException("DataRoundPlayerHoleRepository: cannot find IGHolePlayerData for holeNumber:" + holeNumber + " and roundPlayerUuid:" + roundPlayerUuid);
    }

    private static final CompletableSource editAndSaveHole(Function1<? super HoleScore, Unit> $edit, String roundUuid, HoleScore hole) {
        Intrinsics.checkNotNullParameter($edit, "$edit");
        Intrinsics.checkNotNullParameter(roundUuid, "$roundUuid");
        Intrinsics.checkNotNullParameter(hole, "hole");
        // The edit must change the passed object itself; its return value is discarded, and this
        // same instance is what gets saved.
        $edit.invoke(hole);
        return INSTANCE.saveHole(roundUuid, hole);
    }
}
