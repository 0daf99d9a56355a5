/*
 * Signs in a fresh account, uploads one player whose info carries a small PNG, reads back the
 * picture id the backend assigned to that player, and loads that picture's URL through the app's
 * Glide request builder. The width of the decoded bitmap shows that the request reached the
 * backend with the signed-in session and returned the image.
 */
package com.obnonia.androidapp.network;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import com.obnonia.androidapp.tag.TestAccounts;
import com.obnonia.synckotlin.ServerPlayer;
import com.obnonia.synckotlin.ServerPlayerInfo;
import com.welratix.golf.data.common.remote.RemoteApi;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens' image requests (GlideRequestsProvider) load a player's picture from the backend, which asks for the sign-in. */
@RunWith(RobolectricTestRunner.class)
public class PictureLoadingTest {
    /**
     * Base64 PNG placed in the player info; the final assertion expects the decoded bitmap to be 2
     * pixels wide.
     */
    private static final String PNG_2X2 = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGP4z8AARAwQCgAf7gP9i18U1AAAAABJRU5ErkJggg==";

    @Test
    public void playersPictureLoadsThroughTheSignedInClient() throws Exception {
        TestAccounts.signInNewAccount("picture");
        ServerPlayerInfo info = new ServerPlayerInfo("Pia", "Pic", 100, null, PNG_2X2, null, new Date(5_000L));
        // nanoTime keeps the uuid unique, so repeated uploads to the same backend do not collide.
        String uuid = "pic-" + System.nanoTime();
        String pictureUuid = null;
        for (ServerPlayer player : RemoteApi.INSTANCE.getNetwork().syncPlayers(0, Collections.singletonList(new ServerPlayer(0, uuid, info))).blockingGet()) {
            // The ternary keeps the earlier value for other players, so pictureUuid ends as the
            // picture id of the player with this uuid, or null if the reply lacks that player.
            pictureUuid = player.getUuid().equals(uuid) ? player.getInfo().getPictureUUID() : pictureUuid;
        }
        String url = RemoteApi.INSTANCE.getPictureUrl(pictureUuid);

        // As PlayerPictureKt loads it, off the main thread.
        Bitmap picture = Executors.newSingleThreadExecutor().submit(() ->
                GlideRequestsProvider.requestFor(RuntimeEnvironment.getApplication()).asBitmap().load(url).submit().get()).get();
        assertEquals(2, picture.getWidth());
    }
}
