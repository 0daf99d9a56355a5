/*
 * Module that exposes the AppDatabase held by DatabaseHolder and takes the RoundDao and
 * WatchInfoDao from a given database. DaoFactory and StoreFactory call the two DAO methods with a
 * database taken from their providers.
 */
package app.di;

import com.obnonia.androidapp.model.AppDatabase;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.dao.RoundDao;

import app.watch.cache.dao.WatchInfoDao;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseModule {
    public final AppDatabase provideDatabase() {
        return DatabaseHolder.Companion.getInstance();
    }

    public final RoundDao provideDao(AppDatabase appDatabase) {
        // A null database throws here, naming the parameter "db", before any DAO lookup.
        Intrinsics.checkNotNullParameter(appDatabase, "db");
        return appDatabase.getRoundDao();
    }

    public final WatchInfoDao provideStore(AppDatabase appDatabase) {
        Intrinsics.checkNotNullParameter(appDatabase, "db");
        return appDatabase.getWatchInfoDao();
    }
}
