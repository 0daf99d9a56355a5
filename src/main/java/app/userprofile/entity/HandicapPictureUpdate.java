/*
 * Update step for a local handicap and picture edit. Given the current time and the stored entity,
 * it returns a copy that carries the new handicap, picture uuid and edition time.
 */
package app.userprofile.entity;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class HandicapPictureUpdate extends Lambda<UserProfileEntity> implements Function2<Long, UserProfileEntity, UserProfileEntity> {
   final Float $handicapIndex;
   final String $pictureUuid;

   HandicapPictureUpdate(String pictureUuid, Float handicapIndex) {
      super(2);
      this.$pictureUuid = pictureUuid;
      this.$handicapIndex = handicapIndex;
   }

   /**
    * Example: the stored uuid is "a" with picture time 100, and the current time is 500. Passing
    * "a" keeps picture time 100. Passing "b" or null sets it to 500, which can make the picture
    * count as pending for the next outgoing profile.
    */
   public final UserProfileEntity invoke(long editionTimestamp, UserProfileEntity userProfileEntity) {
      Intrinsics.checkNotNullParameter(userProfileEntity, "userProfileEntity");
      // The picture edition timestamp only moves when the picture changes
      long pictureTimestamp;
      if (!Intrinsics.areEqual(userProfileEntity.getPictureUuid(), this.$pictureUuid)) {
         pictureTimestamp = editionTimestamp;
      } else {
         pictureTimestamp = userProfileEntity.getPictureLastEditionTimestampInMillis();
      }

      // Mask 97 keeps the id and both identifiers of the current entity
      return UserProfileEntity.copy$default(userProfileEntity, 0L, editionTimestamp, this.$handicapIndex, this.$pictureUuid, pictureTimestamp, (String)null, (String)null, 97, (Object)null);
   }

   @Override
   public UserProfileEntity invoke(Long editionTimestamp, UserProfileEntity userProfileEntity) {
      return invoke(editionTimestamp.longValue(), userProfileEntity);
   }
}
