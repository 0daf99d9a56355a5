package app.sync.server;

import app.account.user.UserRepository;
import app.sync2.SyncMessage;
import app.sync2.UserInfoSync;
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
        UserProfile userInfo = data.getUserInfoSync().getUserInfo();
        // Merging comes first, so the reply carries the user as loaded after the client's data was
        // merged in.
        userRepository.mergeRemoteUser(userInfo);

        UserProfile loadedUser = repository.getLoadedUser();

        SyncMessage message = SyncMessage.newBuilder()
                .setUserInfoSync(
                        UserInfoSync.newBuilder()
                                .setUserInfo(loadedUser)
                                .build()
                )
                .build();
        return message;
    }
}
