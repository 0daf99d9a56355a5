/*
 * Merges a user profile received from a client into the user repository and replies with the user
 * the repository has loaded after the merge.
 */
package app.sync.server;

import com.app.golf.data.account.user.UserRepository;
import app.sync2.SyncMessage;
import app.sync2.UserData;
import app.sync2.UserProfile;

import org.jetbrains.annotations.NotNull;

public final class UserInfoSyncDelegate implements ServerSyncHandler.Delegate {
    private final UserRepository repository;

    public UserInfoSyncDelegate(@NotNull UserRepository repository) {
        this.repository = repository;
    }

    @Override
    public @NotNull SyncMessage mergeLocalDataWith(@NotNull SyncMessage data) {
        UserRepository userRepository = repository;
        UserProfile userInfo = data.getUserInfoSync().getProfile();
        // The merge runs before getLoadedUser, so the reply reflects the merged user rather than
        // the state before this request.
        userRepository.mergeRemoteUser(userInfo);

        UserProfile loadedUser = repository.getLoadedUser();

        SyncMessage message = SyncMessage.newBuilder()
                .setUserInfoSync(
                        UserData.newBuilder()
                                .setProfile(loadedUser)
                                .build()
                )
                .build();
        return message;
    }
}
