/*
 * Compares the timestamps in a watch sync message with locally stored sync state and dispatches a
 * sync for each area whose incoming timestamp is strictly newer. Club and round state are read
 * from database DAOs on each call. The three user checks use data sources captured once when the
 * class loads. handleSyncTimestamps runs all five checks in turn, so one message can trigger
 * several dispatches, including UserSync up to three times.
 */
package com.obnonia.androidapp.pushnotif;

import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.sync.SyncRepositoryHolder;
import com.obnonia.androidapp.sync.SyncTypeDispatcher;

import app.sync.round.SyncType;
import com.obnonia.synckotlin.sync.SyncStateKt;
import sync.state.SyncStateExtensionsKt;
import sync.state.SyncStateDataSources;
import app.sync2.SyncTimestamps;

public final class SyncNotificationHandler {
    public static final SyncNotificationHandler INSTANCE = new SyncNotificationHandler();
    /**
     * Read when the class is first used, so SyncRepositoryHolder must already hold its
     * repositories by then. If the holder later swaps its repositories, this field keeps the old
     * ones.
     */
    private static final SyncStateDataSources userSyncState = com.obnonia.androidapp.sync.SyncRepositoryHolder.INSTANCE.getRepositories();

    private SyncNotificationHandler() {
    }

    private final void checkClubSync(long createdAt) {
        // Example: a createdAt of 5000 against a stored list timestamp of 4000 dispatches
        // ClubSync. A value of 4000 or less dispatches nothing.
        if (createdAt > SyncStateExtensionsKt.selectListTimestamp(SyncStateKt.toSyncStateAdapter(DatabaseHolder.requireDatabase().getClubSyncStateDao().getSyncSession()).getState(), false)) {
            SyncTypeDispatcher.INSTANCE.dispatch(SyncType.ClubSync.getCode());
        }
    }

    private final void checkRoundSync(long updatedAt) {
        if (updatedAt > SyncStateExtensionsKt.selectListTimestamp(SyncStateKt.toSyncStateAdapter(DatabaseHolder.requireDatabase().getRoundSyncStateDao().getSyncController()).getState(), false)) {
            SyncTypeDispatcher.INSTANCE.dispatch(SyncType.RoundSync.getCode());
        }
    }

    private final void checkUserDataSync(long expiresAt) {
        // Each user check compares against the backend timestamp of a different data source, but
        // all three dispatch the same UserSync code.
        if (expiresAt > userSyncState.getUserProfileDataSource().getSyncState().getBackendTimestamp()) {
            SyncTypeDispatcher.INSTANCE.dispatch(SyncType.UserSync.getCode());
        }
    }

    private final void checkUserProfileSync(long syncedAt) {
        if (syncedAt > userSyncState.getUserPreferencesDataSource().getSyncState().getBackendTimestamp()) {
            SyncTypeDispatcher.INSTANCE.dispatch(SyncType.UserSync.getCode());
        }
    }

    private final void checkUserSettingsSync(long deletedAt) {
        if (deletedAt > userSyncState.getUserDataSource().getSyncState().getBackendTimestamp()) {
            SyncTypeDispatcher.INSTANCE.dispatch(SyncType.UserSync.getCode());
        }
    }

    public final void handleSyncTimestamps(SyncTimestamps syncTimestamps) {
        timber.log.Timber.d("Protobuf Notification Received: " + syncTimestamps);
        checkClubSync(syncTimestamps.getCreatedAt());
        checkRoundSync(syncTimestamps.getUpdatedAt());
        checkUserSettingsSync(syncTimestamps.getDeletedAt());
        checkUserProfileSync(syncTimestamps.getSyncedAt());
        checkUserDataSync(syncTimestamps.getExpiresAt());
    }
}
