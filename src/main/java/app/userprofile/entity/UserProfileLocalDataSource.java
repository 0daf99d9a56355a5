/*
 * Local store for the user profile. It reads the stored entity through the DAO and writes changes
 * as update functions that map the current time and entity to a new entity. Each applied write
 * runs in a transaction and also records the new local edition time in the sync state, which the
 * repository compares during sync. It also assembles the outgoing remote profile, adding a picture
 * URL only for a picture edited after a given timestamp, and exposes the profile as a domain
 * stream and as a protobuf message.
 */
package app.userprofile.entity;

import app.cache.timed.TimestampedData;
import app.cache.store.Clock;
import app.cache.store.TransactionRunner;
import sync.state.SyncStateDataSource;
import user.profile.UserProfile;
import app.sync2.GolfProfileMessage;
import app.resources.NameFormatKt;
import com.welratix.golf.data.account.user.profile.remote.UserProfileJson;
import io.reactivex.Flowable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class UserProfileLocalDataSource {
   private final UserProfileDao dao;
   /**
    * May be null, since the constructor does not check it; getPendingRemoteProfile then sends no
    * picture URL.
    */
   private final Function1<String, String> pictureUrlMapper;
   private final TransactionRunner runDbTransaction;
   private final SyncStateDataSource syncStateDataSource;

   public UserProfileLocalDataSource(UserProfileDao dao, SyncStateDataSource syncStateDataSource, TransactionRunner runDbTransaction, Function1<? super String, String> pictureUrlMapper) {
      Intrinsics.checkNotNullParameter(dao, "dao");
      Intrinsics.checkNotNullParameter(syncStateDataSource, "syncStateDataSource");
      Intrinsics.checkNotNullParameter(runDbTransaction, "runDbTransaction");
      this.dao = dao;
      this.syncStateDataSource = syncStateDataSource;
      this.runDbTransaction = runDbTransaction;
      // The cast narrows the accepted Function1<? super String, String> to the field's type, and
      // calling it with a String is valid for any mapper the constructor accepts.
      this.pictureUrlMapper = (Function1)pictureUrlMapper;
   }

   /**
    * These static accessors let the anonymous transaction body and the action classes in this
    * package reach the private DAO and sync state.
    */
   public static final UserProfileDao access$getDao$p(UserProfileLocalDataSource $this) {
      return $this.dao;
   }

   public static final SyncStateDataSource access$getSyncStateDataSource$p(UserProfileLocalDataSource $this) {
      return $this.syncStateDataSource;
   }

   private static final UserProfile toUserProfile(UserProfileEntity it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return UserProfileMappers.toDomain(it);
   }

   /**
    * Entry point for the two local update steps, HandicapPictureUpdate and
    * MergeLocalProfileAction.
    */
   private final void updateLocal(Function2<? super Long, ? super UserProfileEntity, UserProfileEntity> update) {
      this.runLocalUpdate(update);
   }

   // Applies the update to the stored profile, if any, and records the new local edition timestamp.
   private final void runLocalUpdate(final Function2<? super Long, ? super UserProfileEntity, UserProfileEntity> update) {
      // Without a stored profile the update is skipped and no timestamp is recorded, and a null
      // result from the step is skipped in the same way. The step receives Clock.nowMillis() as
      // the edition time.
      Function0<Unit> transaction = new Function0<Unit>() {
         @Override
         public Unit invoke() {
            UserProfileEntity current = UserProfileLocalDataSource.access$getDao$p(UserProfileLocalDataSource.this).getUserProfile();
            Unit result = null;
            if (current != null) {
               UserProfileEntity updated = update.invoke(Clock.nowMillis(), current);
               if (updated != null) {
                  UserProfileLocalDataSource.access$getDao$p(UserProfileLocalDataSource.this).insertUserProfile(updated);
                  // Records the edition time the step chose, so for a merged message it is the
                  // message date rather than the current clock.
                  UserProfileLocalDataSource.access$getSyncStateDataSource$p(UserProfileLocalDataSource.this).updateLocalTimestamp(updated.getLastEditionTimestampInMillis());
                  result = Unit.INSTANCE;
               }
            }

            return result;
         }
      };
      this.runDbTransaction.runInTransaction(transaction);
   }

   /**
    * Example: a picture edited at 2,000 with a timestamp of 1,500 sends the picture URL, but a
    * timestamp of 2,000 does not, because the comparison is strict. A null sanitized id or a null
    * mapper also leaves the URL null, while the rest of the profile is still returned.
    */
   public final TimestampedData<UserProfileJson> getPendingRemoteProfile(long timestamp) {
      UserProfileEntity entity = this.dao.getUserProfile();
      String pictureUrl = null;
      String pictureId;
      // The picture is only sent when it was edited after the given timestamp
      if (entity != null && entity.getPictureLastEditionTimestampInMillis() > timestamp) {
         pictureId = NameFormatKt.sanitizePictureId(entity.getPictureUuid());
      } else {
         pictureId = null;
      }

      if (pictureId != null) {
         Function1<String, String> mapper = this.pictureUrlMapper;
         if (mapper != null) {
            pictureUrl = mapper.invoke(pictureId);
         }
      }

      // A missing row yields a null profile with timestamp 0.
      return UserProfileMappers.toResource(entity, pictureUrl);
   }

   public final GolfProfileMessage getLocalUserProfileProto() {
      // Returns null when no row is stored.
      UserProfileEntity entity = this.dao.getUserProfile();
      GolfProfileMessage profileMessage;
      if (entity == null) {
         profileMessage = null;
      } else {
         profileMessage = UserProfileMappers.toProto(entity);
      }

      return profileMessage;
   }

   public final Flowable<UserProfile> getUserProfile() {
      // Each DAO emission is converted to the domain model, so the stream follows table changes.
      Flowable<UserProfile> profiles = this.dao.observe().map(it -> toUserProfile(it));
      Intrinsics.checkNotNullExpressionValue(profiles, "dao.observe().map { it.toDomain() }");
      return profiles;
   }

   public final void updateUserProfile(Float handicapIndex, String pictureUuid) {
      // The step's constructor takes the picture uuid first, then the handicap.
      this.updateLocal(new HandicapPictureUpdate(pictureUuid, handicapIndex));
   }

   public final void saveRemoteProfile(UserProfileJson userProfile) {
      Intrinsics.checkNotNullParameter(userProfile, "userProfile");
      // Delegates to SaveRemoteProfileAction, which inserts the converted entity and sets the
      // local timestamp.
      this.runDbTransaction.runInTransaction(new SaveRemoteProfileAction(userProfile, this));
   }

   public final void saveLocalProfile(GolfProfileMessage userProfile) {
      Intrinsics.checkNotNullParameter(userProfile, "userProfile");
      this.updateLocal(new MergeLocalProfileAction(userProfile));
   }
}
