/*
 * Update step that replaces the stored profile with one built from an incoming GolfProfileMessage.
 * Only the stored picture edition time is carried over.
 */
package app.userprofile.entity;

import app.sync2.GolfProfileMessage;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MergeLocalProfileAction extends Lambda<UserProfileEntity> implements Function2<Long, UserProfileEntity, UserProfileEntity> {
   final GolfProfileMessage $userProfile;

   MergeLocalProfileAction(GolfProfileMessage userProfile) {
      super(2);
      this.$userProfile = userProfile;
   }

   /**
    * The current-time argument is ignored. The edition time comes from the message's edition date,
    * and runLocalUpdate records that date as the local timestamp.
    */
   public final UserProfileEntity invoke(long $noName_0, UserProfileEntity userProfileEntity) {
      Intrinsics.checkNotNullParameter(userProfileEntity, "userProfileEntity");
      return UserProfileMappers.toEntityFromProto(this.$userProfile, userProfileEntity.getPictureLastEditionTimestampInMillis());
   }

   @Override
   public UserProfileEntity invoke(Long $noName_0, UserProfileEntity userProfileEntity) {
      return invoke($noName_0.longValue(), userProfileEntity);
   }
}
