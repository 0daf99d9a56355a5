/*
 * Once, at class initialization, builds a SyncStateDataSources holding three SyncStateDataSource
 * objects, one each for the USER, PREFERENCES and GOLF_PROFILE sync state ids. All three share the
 * same sync state DAO, and getRepositories hands out that single shared instance.
 */
package com.obnonia.androidapp.sync;

import com.obnonia.androidapp.model.AppDatabase;
import com.obnonia.androidapp.model.DatabaseHolder;

import sync.state.ItemSyncStateEntity;
import sync.state.SyncStateDataSource;
import sync.state.SyncStateDataSources;

public final class SyncRepositoryHolder {
    public static final SyncRepositoryHolder INSTANCE = new SyncRepositoryHolder();

    private static final SyncStateDataSources repositories;

    static {
        // The database and its DAO are captured here once. Later changes to what DatabaseHolder
        // returns are not picked up by these sources.
        AppDatabase database = DatabaseHolder.Companion.getDatabase();
        repositories = new SyncStateDataSources(
                new SyncStateDataSource(
                        ItemSyncStateEntity.SyncStateId.USER,
                        database.getSyncStateDao()
                ),
                new SyncStateDataSource(
                        ItemSyncStateEntity.SyncStateId.PREFERENCES,
                        database.getSyncStateDao()
                ),
                new SyncStateDataSource(
                        ItemSyncStateEntity.SyncStateId.GOLF_PROFILE,
                        database.getSyncStateDao()
                )
        );
    }

    private SyncRepositoryHolder() {}

    public final SyncStateDataSources getRepositories() {
        return repositories;
    }
}
