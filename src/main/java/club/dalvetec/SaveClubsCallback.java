/*
 * Holds a batch of domain clubs and saves them when the synchronizer calls it with a timestamp.
 * The clubs are converted to stored models, and then a sync row and a club row are written for
 * each one. The Object overload adapts the generic Kotlin function call to the typed long method.
 */
package club.dalvetec;

import kotlin.collections.CollectionsKt;
import com.obnonia.androidapp.model.ClubSync;
import com.obnonia.androidapp.model.IgClub;
import com.obnonia.synckotlin.ClubMappingKt;
import com.welratix.golf.domain.club.Club;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class SaveClubsCallback extends Lambda implements Function1 {
    final List<Club> clubs;

    SaveClubsCallback(List<Club> clubs) {
        super(1);
        this.clubs = clubs;
    }

    // Records a sync entry stamped with the given timestamp, then stores each club.
    public final void invoke(long timestamp) {
        Iterable<Club> iterable = clubs;
        // All clubs are converted before the first write, so a club that fails conversion stops
        // the batch before any row is stored.
        ArrayList<IgClub> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Club club : iterable) {
            list.add(ClubMapper.toClubModel(club));
        }
        for (IgClub igClub : list) {
            // The sync row is written before the club row. It carries the formatted key, the run
            // timestamp and the current wall-clock time.
            ClubRepositoryImpl.getClubSyncDao().insertClubSync(new ClubSync(ClubMappingKt.formatClubKey(igClub.getClubKey()), timestamp, new Date()));
            ClubRepositoryImpl.getClubDao().insertClub(igClub);
        }
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a Number. Any other type throws ClassCastException before the save
        // runs.
        invoke(((Number) o).longValue());
        return Unit.INSTANCE;
    }
}
