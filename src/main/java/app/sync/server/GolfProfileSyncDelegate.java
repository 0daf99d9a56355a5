/*
 * Applies a golf profile received from a client to the local repository and answers with the
 * profile the repository holds afterwards, wrapped in a sync message.
 */
package app.sync.server;

import app.golf.core.data.account.user.profile.UserProfileRepository;
import app.sync2.GolfProfileMessage;
import app.sync2.GolfProfileSync;
import app.sync2.SyncMessage;

import org.jetbrains.annotations.NotNull;

public final class GolfProfileSyncDelegate implements ServerSyncHandler.Delegate {

    private final UserProfileRepository repository;

    public GolfProfileSyncDelegate(@NotNull UserProfileRepository repository) {
        this.repository = repository;
    }

    @Override
    public @NotNull SyncMessage mergeLocalDataWith(@NotNull SyncMessage data) {
        UserProfileRepository userProfileRepository = repository;
        GolfProfileMessage golfProfile = data.getGolfProfileSync().getGolfProfile();
        // Saved before reading back, so the reply is the repository's view after this update, not
        // before it.
        userProfileRepository.saveLocalUserProfile(golfProfile);

        GolfProfileMessage remoteGolfProfile = repository.getLocalUserProfile();

        SyncMessage.Builder messageBuilder = SyncMessage.newBuilder();
        GolfProfileSync.Builder golfProfileSyncBuilder = GolfProfileSync.newBuilder();
        // The golf profile is optional
        if (remoteGolfProfile != null) {
            golfProfileSyncBuilder.setGolfProfile(remoteGolfProfile);
        }
        // When no profile is stored, the reply still carries an empty GolfProfileSync.
        SyncMessage message = messageBuilder.setGolfProfileSync(golfProfileSyncBuilder.build()).build();
        return message;
    }
}
