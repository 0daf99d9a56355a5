/*
 * Transaction body that writes a backend profile into the local table and sets the local timestamp
 * to its edition time.
 */
package app.userprofile.entity;

import com.welratix.golf.data.account.user.profile.remote.UserProfileJson;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SaveRemoteProfileAction extends Lambda<Unit> implements Function0<Unit> {
   final UserProfileLocalDataSource $localDataSource;
   final UserProfileJson $userProfile;

   SaveRemoteProfileAction(UserProfileJson userProfile, UserProfileLocalDataSource localDataSource) {
      super(0);
      this.$userProfile = userProfile;
      this.$localDataSource = localDataSource;
   }

   @Override
   public final Unit invoke() {
      // The mapper converts the timestamp from seconds to milliseconds and sets the picture
      // edition time to zero. The recorded local timestamp is that millisecond value, so 1234 s
      // gives 1,234,000.
      UserProfileEntity userProfile = UserProfileMappers.toEntity(this.$userProfile);
      UserProfileLocalDataSource.access$getDao$p(this.$localDataSource).insertUserProfile(userProfile);
      UserProfileLocalDataSource.access$getSyncStateDataSource$p(this.$localDataSource).updateLocalTimestamp(userProfile.getLastEditionTimestampInMillis());
      return Unit.INSTANCE;
   }
}
