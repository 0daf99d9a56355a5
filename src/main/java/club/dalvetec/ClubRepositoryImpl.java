/*
 * Serves as the app-wide club repository over the local database, using three DAOs that are
 * fetched once when the class loads. Reads map rows to domain objects. Club writes run inside the
 * club synchronizer's timestamp run, through SaveClubsCallback. That callback reaches the club and
 * sync DAOs through the static getters here. The private constructor leaves INSTANCE as the only
 * instance.
 */
package club.dalvetec;

import kotlin.collections.CollectionsKt;
import app.round.club.ClubDistanceDao;
import app.round.club.ClubDistanceEntity;

import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.IgClub;
import com.obnonia.androidapp.model.dao.ClubDao;
import com.obnonia.androidapp.model.dao.ClubSyncDao;
import com.obnonia.androidapp.sync.IGClubSynchronizer;
import com.obnonia.synckotlin.ClubMappingKt;
import com.welratix.golf.domain.club.Club;
import com.welratix.golf.domain.club.ClubDistance;
import com.welratix.golf.domain.club.ClubKey;
import com.welratix.golf.domain.club.ClubRepository;

import io.reactivex.Flowable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ClubRepositoryImpl implements ClubRepository {
    public static final ClubRepositoryImpl INSTANCE = new ClubRepositoryImpl();
    /**
     * The three DAOs are read from the shared database holder during class initialization, so the
     * database must be available before this class is first used.
     */
    private static final ClubDistanceDao clubDistanceDao = DatabaseHolder.Companion.getDatabase().getClubDistanceDao();
    private static final ClubDao clubDao = DatabaseHolder.Companion.getDatabase().getClubDao();
    private static final ClubSyncDao clubSyncDao = DatabaseHolder.Companion.getDatabase().getClubSyncDao();

    private ClubRepositoryImpl() {
    }

    /**
     * Exposed so that SaveClubsCallback can write club rows from outside this class.
     */
    public static final ClubDao getClubDao() {
        return clubDao;
    }

    public static final ClubSyncDao getClubSyncDao() {
        return clubSyncDao;
    }

    /**
     * Maps each stored club to a domain club in the same order. The list is presized to the
     * input's size, or 10 if the collection helper cannot tell the size.
     */
    private static final List<Club> toClubs(List<IgClub> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(it, 10));
        Iterator<IgClub> it2 = it.iterator();
        while (it2.hasNext()) {
            arrayList.add(ClubMapper.toClub(it2.next()));
        }
        return arrayList;
    }

    @Override
    public Flowable<List<Club>> findAllClubs() {
        // Every emission from the DAO is remapped in full, so each subscriber receives a whole new
        // domain list whenever the DAO emits.
        Flowable<List<Club>> f_ = clubDao.observeClubs().map(list -> toClubs(list));
        Intrinsics.checkNotNullExpressionValue(f_, "clubDao.observeAllClubs().map { it.map { igClub -> igClub.toClub() } }");
        return f_;
    }

    @Override
    public void saveClubs(final List<Club> clubs) {
        // The synchronizer supplies the timestamp that the callback stamps on every sync row it
        // writes for this batch.
        IGClubSynchronizer.INSTANCE.runWithClubTimestamp(new SaveClubsCallback(clubs));
    }

    @Override
    public List<ClubDistance> findAllDistances() {
        Iterable allClubDistances = clubDistanceDao.getAllClubDistances();
        ArrayList<ClubDistance> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allClubDistances, 10));
        Iterator iterator = allClubDistances.iterator();
        while (iterator.hasNext()) {
            arrayList.add(ClubMapper.toClubDistance((ClubDistanceEntity) iterator.next()));
        }
        return arrayList;
    }

    @Override
    public Integer findDistanceFor(ClubKey clubKey) {
        Intrinsics.checkNotNullParameter(clubKey, "clubKey");
        // The key is first formatted into its stored text form. A null result from the DAO is
        // returned unchanged.
        return clubDistanceDao.getDistanceForClub(ClubMappingKt.formatClubKey(clubKey));
    }

    @Override
    public void clearClubs() {
        // Only the club DAO is called here. Distance and sync rows are not deleted by this method
        // itself.
        clubDao.deleteAllClubs();
    }
}
