/*
 * Maps players between the local model and the server form. toServerPlayer reads the first player
 * of a sync record, turns the handicap into a tenths index and asks getPictureUrl whether the
 * picture must travel. toPlayer reverses the mapping, restoring the handicap from that index and
 * the edition time into the local id.
 */
package app.mapping.server;

import com.obnonia.androidapp.model.Player;
import com.obnonia.androidapp.model.PlayerSync;
import com.obnonia.androidapp.model.dao.CompletePlayerSync;
import com.obnonia.androidapp.tag.players.PlayerPictures;
import com.obnonia.synckotlin.ServerPlayer;
import com.obnonia.synckotlin.ServerPlayerInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Date;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerMappersKt {

    // Only sends the picture when it changed after the given sync timestamp
    @Nullable
    public static final String getPictureUrl(@NotNull Player player, final int syncInterval, final int currentSyncTimestamp) {
        Intrinsics.checkNotNullParameter(player, "<this>");
        // Example: a picture sync of 120 against a current timestamp of 100 sends the encoded
        // picture. A picture sync of 100 against 100, or a null picture URL, gives null.
        final String pictureUUID = syncInterval > currentSyncTimestamp && player.getPictureUrl() != null ? PlayerPictures.INSTANCE.encodePicture(player.getPictureUrl()) : null;

        return pictureUUID;
    }

    @NotNull
    public static final Player toPlayer(@NotNull ServerPlayer playerID) {
        Intrinsics.checkNotNullParameter(playerID, "<this>");
        Player player = new Player(playerID.getUuid());
        ServerPlayerInfo info = playerID.getInfo();

        if (info != null) {
            // The server edition date, in epoch milliseconds, is kept as the local id, which
            // toServerPlayer turns back into a Date.
            player.setLocalId(info.getDate().getTime());
            player.setFirstName(info.getFirstName());
            player.setLastName(info.getLastName());
            player.setPictureUrl(info.getPictureUUID());
            player.setNickname(info.getEmail());
            Integer deciIndex = info.getDeciIndex();
            // The index holds tenths, so 184 gives a handicap of 18.4.
            player.setHandicap((deciIndex != null) ? deciIndex / 10.0f : 54f);
            // Only the presence of an index decides whether the player is active.
            player.setActive(info.getDeciIndex() != null);
        }

        return player;
    }

    @NotNull
    public static final ServerPlayer toServerPlayer(@NotNull CompletePlayerSync completePlayerId, final int currentSyncTimestamp) {
        Intrinsics.checkNotNullParameter(completePlayerId, "<this>");
        final ServerPlayerInfo serverPlayerInfo;
        final Player player = CollectionsKt.firstOrNull(completePlayerId.getPlayers());
        if (player != null) {
            final String firstName = player.getFirstName();
            final String lastName = player.getLastName();
            // Example: an active player with handicap 18.36 sends Math.round(183.6), which is 184.
            Integer deciIndex = null;
            // Only active players send an index. The value is rounded to the nearest tenth
            // rather than truncated. An inactive player sends null, which toPlayer reads back as 54 and
            // inactive.
            if (player.isActive())
                deciIndex = Math.round(player.getHandicap() * 10);
            final String pictureUUID = player.getPictureUrl();

            final String nickname = player.getNickname();

            // The picture sync timestamp is cast to int before the comparison in getPictureUrl.
            final String nullableImageURL = getPictureUrl(player, (int) ((PlayerSync)completePlayerId.getPlayerSync()).getPictureSyncTimestamp(), currentSyncTimestamp);


            final long editionDate = ((Number) player.getLocalId()).longValue();
            serverPlayerInfo = new ServerPlayerInfo(firstName, lastName, deciIndex, pictureUUID, nullableImageURL, nickname, new Date(editionDate));
        } else {
            serverPlayerInfo = null;
        }

        // With no player in the record, the server player is still built from the sync timestamp
        // and uuid, with null info.
        return new ServerPlayer((int) ((PlayerSync)completePlayerId.getPlayerSync()).getSyncTimestamp(), ((PlayerSync)completePlayerId.getPlayerSync()).getUuid(), serverPlayerInfo);
    }

}
