/*
 * Maps a picture uuid through PlayerPictures.encodePicture. The shared instance is handed to the
 * local data source, which uses it to build the outgoing profile's picture URL. A null uuid fails
 * the parameter check.
 */
package app.golf.core.data.account.user.profile;

import com.obnonia.androidapp.tag.players.PlayerPictures;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PictureUrlMapper extends Lambda<String> implements Function1<String, String> {
   public static final PictureUrlMapper INSTANCE = new PictureUrlMapper();

   PictureUrlMapper() {
      super(1);
   }

   @Override
   public final String invoke(String pictureUuid) {
      Intrinsics.checkNotNullParameter(pictureUuid, "pictureUuid");
      return PlayerPictures.INSTANCE.encodePicture(pictureUuid);
   }
}
