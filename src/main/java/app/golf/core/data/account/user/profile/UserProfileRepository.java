/*
 * Coordinates the user profile between the local store, the remote API and the sync state. Local
 * edits go through updateHandicapAndPicture, and updateProfile sends a patch to the backend. Sync
 * code reads getPendingProfileUpdate to build what goes out, then calls applyRemoteIfUnchanged
 * with the local timestamp it captured before syncing, so a remote profile only overwrites local
 * data that was not edited in the meantime. Profiles arriving as a GolfProfileMessage go through
 * saveLocalUserProfile. Multi-step writes run inside the TransactionRunner so that profile rows
 * and sync timestamps are written together.
 */
package app.golf.core.data.account.user.profile;

import app.userprofile.entity.UserProfileLocalDataSource;
import app.cache.timed.TimestampedData;
import app.cache.store.TransactionRunner;
import sync.state.SyncStateDataSource;
import user.profile.ProfileRepository;
import user.profile.UserProfile;
import user.profile.UserProfileUpdate;
import app.sync2.GolfProfileMessage;
import com.welratix.golf.data.account.user.profile.remote.UserProfileJson;
import com.welratix.golf.data.account.user.profile.remote.UserProfileRemoteSource;
import io.reactivex.Completable;
import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class UserProfileRepository implements ProfileRepository {
   private final UserProfileLocalDataSource localDataSource;
   private final UserProfileRemoteSource remoteDataSource;
   /**
    * Wraps multi-step writes so the profile row and the sync timestamps are committed as one unit.
    */
   private final TransactionRunner runDbTransaction;
   /**
    * Holds the local, backend and watchlink timestamps that the sync decisions below read and
    * update.
    */
   private final SyncStateDataSource syncStateDataSource;

   public UserProfileRepository(UserProfileLocalDataSource localDataSource, UserProfileRemoteSource remoteDataSource, SyncStateDataSource syncStateDataSource, TransactionRunner runDbTransaction) {
      Intrinsics.checkNotNullParameter(localDataSource, "localDataSource");
      Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
      Intrinsics.checkNotNullParameter(syncStateDataSource, "syncStateDataSource");
      Intrinsics.checkNotNullParameter(runDbTransaction, "runDbTransaction");
      this.localDataSource = localDataSource;
      this.remoteDataSource = remoteDataSource;
      this.syncStateDataSource = syncStateDataSource;
      this.runDbTransaction = runDbTransaction;
   }

   /**
    * This accessor and the next two let the anonymous transaction bodies below reach private
    * members of the repository.
    */
   public static final UserProfileLocalDataSource access$getLocalDataSource$p(UserProfileRepository $this) {
      return $this.localDataSource;
   }

   public static final SyncStateDataSource access$getSyncStateDataSource$p(UserProfileRepository $this) {
      return $this.syncStateDataSource;
   }

   public static final void access$writeRemoteProfile(UserProfileRepository $this, UserProfileJson userProfile) {
      $this.writeRemoteProfile(userProfile);
   }

   /**
    * Body of the deferred action built in updateHandicapAndPicture. The local store stamps the
    * edit with the current time and records that time as the local timestamp.
    */
   private static final Unit updateLocalProfile(UserProfileRepository this$0, UserProfileUpdate $userProfileUpdate) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intrinsics.checkNotNullParameter($userProfileUpdate, "$userProfileUpdate");
      this$0.localDataSource.updateUserProfile($userProfileUpdate.getHandicapIndex(), $userProfileUpdate.getPictureUuid());
      return Unit.INSTANCE;
   }

   /**
    * Stores a profile received from the backend and moves the backend timestamp to its edition
    * time. saveRemoteProfile also sets the local timestamp to the same millisecond value. For
    * example, 1234 s makes both timestamps 1,234,000, and the stored picture edition time of 0
    * keeps the picture out of the next pending update.
    */
   private final void writeRemoteProfile(final UserProfileJson userProfile) {
      TransactionRunner runner = this.runDbTransaction;
      Function0<Unit> action = new Function0<Unit>() {
         @Override
         public Unit invoke() {
            // The profile is saved before the backend timestamp is updated, and both steps run
            // inside the same runInTransaction call.
            UserProfileRepository.access$getLocalDataSource$p(UserProfileRepository.this).saveRemoteProfile(userProfile);
            // The remote edition timestamp is in seconds
            UserProfileRepository.access$getSyncStateDataSource$p(UserProfileRepository.this).updateBackendTimestamp(userProfile.getLastEditionTimestamp() * (long)1000);
            return Unit.INSTANCE;
         }
      };
      runner.runInTransaction(action);
   }

   @Override
   public Observable<UserProfile> observeProfile() {
      // Emits the domain profile each time the local stream emits; nothing is fetched remotely
      // here.
      Observable<UserProfile> profiles = this.localDataSource.getUserProfile().toObservable();
      Intrinsics.checkNotNullExpressionValue(profiles, "localDataSource.getUserProfile().toObservable()");
      return profiles;
   }

   @Override
   public Completable updateProfile(UserProfileUpdate userProfileUpdate) {
      Intrinsics.checkNotNullParameter(userProfileUpdate, "userProfileUpdate");
      // Only sends the patch to the backend and does not touch the local row. The patch response
      // is dropped, so callers see only completion or an error.
      Completable completable = this.remoteDataSource.patchProfile(userProfileUpdate).ignoreElement();
      Intrinsics.checkNotNullExpressionValue(completable, "remoteDataSource.updateUserProfile(userProfileUpdate)\n            .ignoreElement()");
      return completable;
   }

   /**
    * Builds the outgoing profile relative to the sync state's backend timestamp (what the backend
    * has seen). The picture is included only when it was edited after that timestamp.
    */
   public final TimestampedData<UserProfileJson> getPendingProfileUpdate() {
      // When no profile row exists, the result carries a null profile with timestamp 0.
      return this.localDataSource.getPendingRemoteProfile(this.syncStateDataSource.getSyncState().getBackendTimestamp());
   }

   public final GolfProfileMessage getLocalUserProfile() {
      // Returns null when no profile row is stored.
      return this.localDataSource.getLocalUserProfileProto();
   }

   public final Completable updateHandicapAndPicture(UserProfileUpdate userProfileUpdate) {
      Intrinsics.checkNotNullParameter(userProfileUpdate, "userProfileUpdate");
      // Nothing runs until the Completable is subscribed. The work is local only, and a missing
      // profile row makes it a no-op.
      Completable completable = Completable.fromCallable(() -> updateLocalProfile(this, userProfileUpdate));
      Intrinsics.checkNotNullExpressionValue(completable, "fromCallable {\n            localDataSource.updateUserProfile(\n                handicapIndex = userProfileUpdate.handicapIndex,\n                pictureUuid = userProfileUpdate.pictureUuid\n            )\n        }");
      return completable;
   }

   /**
    * Expects lastEditionTimestampBeforeSync to be the sync state's local timestamp as read before
    * the sync started, so that both sides of the comparison below come from the same source.
    */
   public final void applyRemoteIfUnchanged(final UserProfileJson userProfile, final long lastEditionTimestampBeforeSync) {
      Intrinsics.checkNotNullParameter(userProfile, "userProfile");
      TransactionRunner runner = this.runDbTransaction;
      Function0<Unit> action = new Function0<Unit>() {
         @Override
         public Unit invoke() {
            // Read inside the same transaction as the write below.
            long lastEditionTimestampInMillis = UserProfileRepository.access$getSyncStateDataSource$p(UserProfileRepository.this).getSyncState().getLocalTimestamp();
            timber.log.Timber.w(Intrinsics.stringPlus("lastEditionTimestampInMillis: ", lastEditionTimestampInMillis));
            timber.log.Timber.w("lastEditionTimestampInMillisBeforeSync: " + lastEditionTimestampBeforeSync + "}");
            // Only apply the remote profile when nothing was edited locally since the sync started
            if (lastEditionTimestampInMillis == 0L || lastEditionTimestampInMillis == lastEditionTimestampBeforeSync) {
               UserProfileRepository.access$writeRemoteProfile(UserProfileRepository.this, userProfile);
            }

            return Unit.INSTANCE;
         }
      };
      runner.runInTransaction(action);
   }

   /**
    * Merges a profile that arrives as a protobuf message into local storage.
    */
   public final void saveLocalUserProfile(final GolfProfileMessage userProfile) {
      Intrinsics.checkNotNullParameter(userProfile, "userProfile");
      TransactionRunner runner = this.runDbTransaction;
      Function0<Unit> action = new Function0<Unit>() {
         @Override
         public Unit invoke() {
            // The message replaces local data only when the sync state reports the local copy as
            // older than the message's edition date. The merge keeps the stored picture edition
            // time.
            if (UserProfileRepository.access$getSyncStateDataSource$p(UserProfileRepository.this).isLocalOlderThan(userProfile.getEditionDate())) {
               UserProfileRepository.access$getLocalDataSource$p(UserProfileRepository.this).saveLocalProfile(userProfile);
            }

            // Runs whether or not the message was applied, so the watchlink timestamp follows the
            // last message received.
            UserProfileRepository.access$getSyncStateDataSource$p(UserProfileRepository.this).updateWatchlinkTimestamp(userProfile.getEditionDate());
            return Unit.INSTANCE;
         }
      };
      runner.runInTransaction(action);
   }
}
