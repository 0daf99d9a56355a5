package app.data.preferences;

import app.cache.store.TransactionRunner;
import app.data.preferences.local.PreferencesRepository;

import com.obnonia.androidapp.model.AppDatabase;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.sync.SyncRepositoryHolder;
import com.welratix.golf.data.common.remote.RemoteApi;

/**
 * Process-wide holder of the user preferences repository: the local preferences table, the
 * preferences sync service and the preferences sync state. Built on first use, once the database
 * is open.
 */
public final class PreferencesRepositoryHolder {
    public static final PreferencesRepositoryHolder INSTANCE = new PreferencesRepositoryHolder();
    private DataUserPreferencesRepository repository;

    private PreferencesRepositoryHolder() {
    }

    public synchronized DataUserPreferencesRepository getRepository() {
        if (repository == null) {
            AppDatabase database = DatabaseHolder.Companion.getDatabase();
            repository = new DataUserPreferencesRepository(new PreferencesRepository(database.getPreferencesDao()),
                    RemoteApi.INSTANCE.getScorecardRemote(),
                    SyncRepositoryHolder.INSTANCE.getRepositories().getUserPreferencesDataSource(),
                    new TransactionRunner(database));
        }
        return repository;
    }
}
