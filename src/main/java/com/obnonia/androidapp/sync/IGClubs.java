package com.obnonia.androidapp.sync;

import com.obnonia.androidapp.model.AppDatabase;
import com.obnonia.androidapp.model.ClubSync;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.IgClub;
import com.obnonia.synckotlin.ClubMappingKt;
import com.welratix.golf.domain.club.ClubKey;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.Unit;

import java.util.Date;

/**
 * The club screen's edits: each one is written together with a club sync row stamped with one new
 * club sync timestamp, so the clubs sync sends it to the server and the watch.
 */
public final class IGClubs {
    public static final IGClubs INSTANCE = new IGClubs();

    private IGClubs() {
    }

    /** Stores the club under its key, replacing the one stored there. */
    public final Single<IgClub> update(ClubKey key, double distance, boolean inBag) {
        return Single.fromCallable(() -> write(null, key, distance, inBag));
    }

    /** Stores the club under its new key and removes the one under its old key. */
    public final Single<IgClub> update(ClubKey oldKey, ClubKey newKey, double distance, boolean inBag) {
        return Single.fromCallable(() -> write(oldKey, newKey, distance, inBag));
    }

    /** Removes the club; its sync row tells the sync that it is gone. */
    public final Completable delete(ClubKey key) {
        return Completable.fromCallable(() -> IGClubSynchronizer.INSTANCE.runWithClubTimestamp(timestamp -> {
            remove(DatabaseHolder.requireDatabase(), key, timestamp);
            return Unit.INSTANCE;
        }));
    }

    private static IgClub write(ClubKey oldKey, ClubKey key, double distance, boolean inBag) {
        IgClub club = new IgClub(key, distance, inBag);
        return IGClubSynchronizer.INSTANCE.runWithClubTimestamp(timestamp -> {
            AppDatabase database = DatabaseHolder.requireDatabase();
            if (oldKey != null) {
                remove(database, oldKey, timestamp);
            }
            remove(database, key, timestamp);
            database.getClubDao().insertClub(club);
            return club;
        });
    }

    private static void remove(AppDatabase database, ClubKey key, long timestamp) {
        String clubKey = ClubMappingKt.formatClubKey(key);
        database.getClubSyncDao().insertClubSync(new ClubSync(clubKey, timestamp, new Date()));
        database.getClubDao().deleteClub(clubKey);
    }
}
