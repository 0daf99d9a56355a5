/*
 * Conversions between the stored profile entity and the domain model, the remote JSON profile and
 * the GolfProfileMessage protobuf. Timestamps are milliseconds locally and whole seconds in the
 * remote JSON, and the protobuf carries the handicap in tenths, so each mapper scales accordingly.
 */
package app.userprofile.entity;

import app.cache.timed.TimestampedData;
import user.profile.UserProfile;
import app.sync2.GolfProfileMessage;
import app.util.kotlin.StringKt;
import com.welratix.golf.data.account.user.profile.remote.UserProfileJson;
import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class UserProfileMappers {
   public static final UserProfile toDomain(UserProfileEntity entity) {
      Intrinsics.checkNotNullParameter(entity, "<this>");
      // Copies field for field; the picture edition time and the row id are not carried over.
      return new UserProfile(entity.getLastEditionTimestampInMillis(), entity.getHandicapIndex(), entity.getPictureUuid(), entity.getAmplitudeIdentifier(), entity.getCrashlyticsIdentifier());
   }

   public static final UserProfileEntity toEntity(UserProfileJson json) {
      Intrinsics.checkNotNullParameter(json, "<this>");
      // Example: 1234 s becomes 1,234,000 ms. The picture edition time is set to 0, so a profile
      // saved from the backend does not count as having a pending picture change, and the id is
      // left to the constructor default.
      long lastEditionTimestamp = json.getLastEditionTimestamp();
      String pictureUuid = json.getPictureUuid();
      Float handicapIndex = json.getHandicapIndex();
      String amplitudeIdentifier = json.getAmplitudeIdentifier();
      String crashlyticsIdentifier = json.getCrashlyticsIdentifier();
      // Remote timestamps are in seconds, local ones in milliseconds
      return new UserProfileEntity(0L, lastEditionTimestamp * 1000L, handicapIndex, pictureUuid, 0L, amplitudeIdentifier, crashlyticsIdentifier, 1, (DefaultConstructorMarker)null);
   }

   public static final UserProfileEntity toEntityFromProto(GolfProfileMessage message, long pictureTimestamp) {
      Intrinsics.checkNotNullParameter(message, "<this>");
      long editionDate = message.getEditionDate();
      String protoPictureUuid = message.getPictureUuid();
      String pictureUuid;
      // A uuid present in the message is passed through StringKt.nullIfEmpty before it is stored.
      if (protoPictureUuid == null) {
         pictureUuid = null;
      } else {
         pictureUuid = StringKt.nullIfEmpty(protoPictureUuid);
      }

      Float handicapIndex = toHandicapFloat(message);
      String amplitudeIdentifier = message.getAmplitudeIdentifier();
      String crashlyticsIdentifier = message.getCrashlyticsIdentifier();
      // Both identifiers must be non-null here, and a null from the message fails these checks and
      // aborts the merge.
      Intrinsics.checkNotNullExpressionValue(amplitudeIdentifier, "amplitudeIdentifier");
      Intrinsics.checkNotNullExpressionValue(crashlyticsIdentifier, "crashlyticsIdentifier");
      return new UserProfileEntity(0L, editionDate, handicapIndex, pictureUuid, pictureTimestamp, amplitudeIdentifier, crashlyticsIdentifier, 1, (DefaultConstructorMarker)null);
   }

   // The protobuf handicap index is stored multiplied by ten
   private static final Float toHandicapFloat(GolfProfileMessage message) {
      Float handicapIndex;
      if (message.hasHandicapIndex()) {
         // Example: a stored value of 123 gives 12.3f. A message with no handicap gives null, not
         // 0.
         handicapIndex = message.getHandicapIndex().getValue() / 10.0F;
      } else {
         handicapIndex = null;
      }

      return handicapIndex;
   }

   private static final UserProfileJson toRemoteProfile(UserProfileEntity entity, String pictureUrl) {
      long lastEditionTimestamp = entity.getLastEditionTimestampInMillis();
      String pictureUuid = entity.getPictureUuid();
      String amplitudeIdentifier = entity.getAmplitudeIdentifier();
      String crashlyticsIdentifier = entity.getCrashlyticsIdentifier();
      Float handicapIndex = entity.getHandicapIndex();
      // Integer division truncates, so 1,234,567 ms becomes 1234 s. The uuid is sent alongside the
      // optional URL.
      return new UserProfileJson(lastEditionTimestamp / 1000L, pictureUrl, pictureUuid, amplitudeIdentifier, crashlyticsIdentifier, handicapIndex);
   }

   public static final TimestampedData<UserProfileJson> toResource(UserProfileEntity entity, String pictureUrl) {
      UserProfileJson remoteProfile;
      if (entity == null) {
         remoteProfile = null;
      } else {
         remoteProfile = toRemoteProfile(entity, pictureUrl);
      }

      long timestamp;
      if (entity == null) {
         timestamp = 0L;
      } else {
         timestamp = entity.getLastEditionTimestampInMillis();
      }

      // A null entity gives a null profile with timestamp 0. Otherwise the timestamp is the
      // entity's millisecond edition time, unlike the seconds inside the profile.
      return new TimestampedData<>(remoteProfile, timestamp);
   }

   public static final GolfProfileMessage toProto(UserProfileEntity entity) {
      Intrinsics.checkNotNullParameter(entity, "<this>");
      // A negative edition time is clamped to 0, so -5 becomes 0. The identifiers are set without
      // a null check.
      GolfProfileMessage.Builder builder = GolfProfileMessage.newBuilder().setEditionDate(RangesKt.coerceAtLeast(entity.getLastEditionTimestampInMillis(), 0L)).setAmplitudeIdentifier(entity.getAmplitudeIdentifier()).setCrashlyticsIdentifier(entity.getCrashlyticsIdentifier());
      String pictureUuid = entity.getPictureUuid();
      // A null picture or handicap is left unset, so the receiving side sees it as absent;
      // toHandicapFloat relies on this through hasHandicapIndex.
      if (pictureUuid != null) {
         builder.setPictureUuid(pictureUuid);
      }

      Float handicapIndex = entity.getHandicapIndex();
      if (handicapIndex != null) {
         builder.setHandicapIndex(toProtoHandicap(handicapIndex));
      }

      GolfProfileMessage profileMessage = builder.build();
      Intrinsics.checkNotNullExpressionValue(profileMessage, "newBuilder()\n        .setEditionDate(lastEditionTimestampInMillis.coerceAtLeast(0)) // Normalize timestamp going to protobuf - min timestamp is 0 and should not be negative\n        .setAmplitudeIdentifier(amplitudeIdentifier)\n        .setCrashlyticsIdentifier(crashlyticsIdentifier)\n        .also { builder ->\n            pictureUuid?.let { builder.pictureUuid = it }\n            handicapIndex?.let { builder.handicapIndex = it.toProtobufHandicapIndex() }\n        }\n        .build()");
      return profileMessage;
   }

   private static final GolfProfileMessage.HandicapIndex toProtoHandicap(float handicapIndex) {
      // Example: 12.34f times 10 is about 123.4, which rounds to 123, and toHandicapFloat turns
      // that back into 12.3f. Precision beyond one decimal place is therefore lost.
      return GolfProfileMessage.HandicapIndex.newBuilder().setValue(MathKt.roundToInt(handicapIndex * (float)10)).build();
   }
}
