/*
 * Builds one UserProfileRepository when the class is first loaded and hands that same instance to
 * every caller of getRepository.
 */
package app.golf.core.data.account.user.profile;

import app.userprofile.entity.UserProfileLocalDataSource;
import app.cache.store.TransactionRunner;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.sync.SyncRepositoryHolder;
import com.welratix.golf.data.common.remote.RemoteApi;

public final class UserProfileRepositoryProvider {
   public static final UserProfileRepositoryProvider INSTANCE = new UserProfileRepositoryProvider();
   private static final UserProfileRepository repository;

   static {
      // The local store gets the profile DAO, the user profile sync state, its own
      // TransactionRunner and the shared picture mapper. The repository gets the remote profile
      // API, the same sync state source and a second runner on the same database, which must
      // already be available when this class initializes.
      UserProfileRepository profileRepository = new UserProfileRepository(new UserProfileLocalDataSource(DatabaseHolder.Companion.getDatabase().getUserProfileDao(), SyncRepositoryHolder.INSTANCE.getRepositories().getUserProfileDataSource(), new TransactionRunner(DatabaseHolder.Companion.getDatabase()), PictureUrlMapper.INSTANCE), RemoteApi.INSTANCE.getProfileRemote(), SyncRepositoryHolder.INSTANCE.getRepositories().getUserProfileDataSource(), new TransactionRunner(DatabaseHolder.Companion.getDatabase()));
      repository = profileRepository;
   }

   private UserProfileRepositoryProvider() {
   }

   public final UserProfileRepository getRepository() {
      return repository;
   }
}
