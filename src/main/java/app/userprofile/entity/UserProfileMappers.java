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

/**
 * Conversions between the stored row, the domain model, the remote JSON and the profile message.
 * Stored and message times are in milliseconds; JSON times are in seconds.
 */
public final class UserProfileMappers {
   public static final UserProfile toDomain(UserProfileEntity $this$toDomain) {
      Intrinsics.checkNotNullParameter($this$toDomain, "<this>");
      return new UserProfile($this$toDomain.getLastEditionTimestampInMillis(), $this$toDomain.getHandicapIndex(), $this$toDomain.getPictureUuid(), $this$toDomain.getAmplitudeIdentifier(), $this$toDomain.getCrashlyticsIdentifier());
   }

   public static final UserProfileEntity toEntity(UserProfileJson $this$toEntity) {
      Intrinsics.checkNotNullParameter($this$toEntity, "<this>");
      long lastEditionTimestamp = $this$toEntity.getLastEditionTimestamp();
      String pictureUuid = $this$toEntity.getPictureUuid();
      Float handicapIndex = $this$toEntity.getHandicapIndex();
      String amplitudeIdentifier = $this$toEntity.getAmplitudeIdentifier();
      String crashlyticsIdentifier = $this$toEntity.getCrashlyticsIdentifier();
      // Remote timestamps are in seconds, local ones in milliseconds
      return new UserProfileEntity(0L, lastEditionTimestamp * (long)1000, handicapIndex, pictureUuid, 0L, amplitudeIdentifier, crashlyticsIdentifier, 1, (DefaultConstructorMarker)null);
   }

   public static final UserProfileEntity toEntityFromProto(GolfProfileMessage $this$toEntityFromProto, long pictureTimestamp) {
      Intrinsics.checkNotNullParameter($this$toEntityFromProto, "<this>");
      // Taken unchanged, because message edition dates are already in milliseconds, as toProto
      // writes them.
      long editionDate = $this$toEntityFromProto.getEditionDate();
      String protoPictureUuid = $this$toEntityFromProto.getPictureUuid();
      String pictureUuid;
      if (protoPictureUuid == null) {
         pictureUuid = null;
      } else {
         pictureUuid = StringKt.nullIfEmpty(protoPictureUuid);
      }

      Float handicapIndex = toHandicapFloat($this$toEntityFromProto);
      String amplitudeIdentifier = $this$toEntityFromProto.getAmplitudeIdentifier();
      String crashlyticsIdentifier = $this$toEntityFromProto.getCrashlyticsIdentifier();
      // Both identifiers must be present; a null from the message throws here.
      Intrinsics.checkNotNullExpressionValue(amplitudeIdentifier, "amplitudeIdentifier");
      Intrinsics.checkNotNullExpressionValue(crashlyticsIdentifier, "crashlyticsIdentifier");
      return new UserProfileEntity(0L, editionDate, handicapIndex, pictureUuid, pictureTimestamp, amplitudeIdentifier, crashlyticsIdentifier, 1, (DefaultConstructorMarker)null);
   }

   // The protobuf handicap index is stored multiplied by ten
   private static final Float toHandicapFloat(GolfProfileMessage $this$toHandicapFloat) {
      Float handicapIndex;
      if ($this$toHandicapFloat.hasHandicapIndex()) {
         // Example: a stored value of 123 gives 12.3. No value gives null, not 0.
         handicapIndex = $this$toHandicapFloat.getHandicapIndex().getValue() / 10.0F;
      } else {
         handicapIndex = null;
      }

      return handicapIndex;
   }

   private static final UserProfileJson toRemoteProfile(UserProfileEntity $this$toRemoteProfile, String pictureUrl) {
      // Milliseconds are divided down to seconds with truncation. For example, 12 345 ms is sent
      // as 12 s and comes back as 12 000 ms.
      long lastEditionTimestamp = $this$toRemoteProfile.getLastEditionTimestampInMillis();
      String pictureUuid = $this$toRemoteProfile.getPictureUuid();
      String amplitudeIdentifier = $this$toRemoteProfile.getAmplitudeIdentifier();
      String crashlyticsIdentifier = $this$toRemoteProfile.getCrashlyticsIdentifier();
      Float handicapIndex = $this$toRemoteProfile.getHandicapIndex();
      return new UserProfileJson(lastEditionTimestamp / (long)1000, pictureUrl, pictureUuid, amplitudeIdentifier, crashlyticsIdentifier, handicapIndex);
   }

   public static final TimestampedData<UserProfileJson> toResource(UserProfileEntity $this$toResource, String pictureUrl) {
      UserProfileJson remoteProfile;
      // With no stored profile, the result is null data with timestamp 0.
      if ($this$toResource == null) {
         remoteProfile = null;
      } else {
         remoteProfile = toRemoteProfile($this$toResource, pictureUrl);
      }

      long timestamp;
      if ($this$toResource == null) {
         timestamp = 0L;
      } else {
         timestamp = $this$toResource.getLastEditionTimestampInMillis();
      }

      return new TimestampedData<>(remoteProfile, timestamp);
   }

   public static final GolfProfileMessage toProto(UserProfileEntity $this$toProto) {
      Intrinsics.checkNotNullParameter($this$toProto, "<this>");
      // Negative edition times are clamped to 0 for the message, so -5 is sent as 0.
      GolfProfileMessage.Builder builder = GolfProfileMessage.newBuilder().setEditionDate(RangesKt.coerceAtLeast($this$toProto.getLastEditionTimestampInMillis(), 0L)).setAmplitudeIdentifier($this$toProto.getAmplitudeIdentifier()).setCrashlyticsIdentifier($this$toProto.getCrashlyticsIdentifier());
      String pictureUuid = $this$toProto.getPictureUuid();
      // An absent picture or handicap is left unset rather than given a default, so
      // hasHandicapIndex stays false when the message is read back.
      if (pictureUuid != null) {
         builder.setPictureUuid(pictureUuid);
      }

      Float handicapIndex = $this$toProto.getHandicapIndex();
      if (handicapIndex != null) {
         builder.setHandicapIndex(toProtoHandicap(handicapIndex));
      }

      GolfProfileMessage profileMessage = builder.build();
      Intrinsics.checkNotNullExpressionValue(profileMessage, "newBuilder()\n        .setEditionDate(lastEditionTimestampInMillis.coerceAtLeast(0)) // Normalize timestamp going to protobuf - min timestamp is 0 and should not be negative\n        .setAmplitudeIdentifier(amplitudeIdentifier)\n        .setCrashlyticsIdentifier(crashlyticsIdentifier)\n        .also { builder ->\n            pictureUuid?.let { builder.pictureUuid = it }\n            handicapIndex?.let { builder.handicapIndex = it.toProtobufHandicapIndex() }\n        }\n        .build()");
      return profileMessage;
   }

   private static final GolfProfileMessage.HandicapIndex toProtoHandicap(float $this$toProtoHandicap) {
      // Rounds to the nearest tenth: 12.34 becomes 123 and 5.4 becomes 54, and toHandicapFloat
      // reverses this. A NaN handicap makes roundToInt throw.
      return GolfProfileMessage.HandicapIndex.newBuilder().setValue(MathKt.roundToInt($this$toProtoHandicap * (float)10)).build();
   }
}
