/*
 * Applies preferences received from a client through the repository's remote-update path and
 * replies with the preferences the repository reports as remote afterwards.
 */
package app.sync.server;

import app.data.preferences.DataUserPreferencesRepository;
import app.sync2.PreferencesMessage;
import app.sync2.PreferencesSync;
import app.sync2.SyncMessage;

import org.jetbrains.annotations.NotNull;

public final class PreferencesSyncDelegate implements ServerSyncHandler.Delegate {
    private final DataUserPreferencesRepository repository;

    public PreferencesSyncDelegate(@NotNull DataUserPreferencesRepository repository) {
        this.repository = repository;
    }

    @Override
    public @NotNull SyncMessage mergeLocalDataWith(@NotNull SyncMessage data) {
        DataUserPreferencesRepository dataUserPreferencesRepository = repository;
        PreferencesMessage preferences = data.getPreferencesSync().getPreferences();
        // Applied before the read below, so the reply reflects the repository after this update.
        dataUserPreferencesRepository.applyRemoteUpdate(preferences);

        PreferencesMessage remotePreferences = repository.getRemotePreferences();

        // Only the preferences field is set here; the request's timestamp is added later by the
        // handler that sends the reply.
        SyncMessage message = SyncMessage.newBuilder()
                .setPreferencesSync(
                        PreferencesSync.newBuilder()
                                .setPreferences(remotePreferences)
                                .build()
                )
                .build();
        return message;
    }
}
