/*
 * Converts between the JSON player records and ServerPlayer objects in both directions, element by
 * element. The list mappers keep order and size; each record keeps its timestamp and uuid, and a
 * null info stays null instead of being converted.
 */
package app.sync.json;

import com.obnonia.synckotlin.ServerPlayer;
import com.obnonia.synckotlin.ServerPlayerInfo;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PlayerMapperKt {

    public static final List<ServerPlayer> toServerPlayers(List<PlayerJson> playerJsons) {
        // Presizes the result to the input size; a null list throws NullPointerException at
        // iterator().
        ArrayList<ServerPlayer> players = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(playerJsons, 10));
        Iterator<PlayerJson> iterator = playerJsons.iterator();
        while (iterator.hasNext()) {
            players.add(toServerPlayer(iterator.next()));
        }
        return players;
    }

    public static final List<PlayerJson> toPlayerJsonList(List<ServerPlayer> serverPlayers) {
        ArrayList<PlayerJson> playerJsons = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(serverPlayers, 10));
        Iterator<ServerPlayer> iterator = serverPlayers.iterator();
        while (iterator.hasNext()) {
            playerJsons.add(toPlayerJson(iterator.next()));
        }
        return playerJsons;
    }

    private static final ServerPlayer toServerPlayer(PlayerJson playerJson) {
        PlayerJson.PlayerInfoJson info = playerJson.getInfo();
        // The nested info is converted only when present, otherwise null is passed through.
        return new ServerPlayer(playerJson.getSyncTimestamp(), playerJson.getUuid(), info != null ? toServerPlayerInfo(info) : null);
    }

    private static final PlayerJson toPlayerJson(ServerPlayer serverPlayer) {

        PlayerJson.PlayerInfoJson infoJson;
        ServerPlayerInfo info = serverPlayer.getInfo();
        if (info != null) {
            infoJson = toPlayerInfoJson(info);
        } else {
            infoJson = null;
        }

        return new PlayerJson(serverPlayer.getSyncTimestamp(), serverPlayer.getUuid(), infoJson);

    }

    private static final ServerPlayerInfo toServerPlayerInfo(PlayerJson.PlayerInfoJson infoJson) {
        // Copies the seven fields by position, so the argument order must match ServerPlayerInfo's
        // parameters; several are Strings, so a swap would still compile.
        return new ServerPlayerInfo(infoJson.getFirstName(), infoJson.getLastName(), infoJson.getDeciIndex(), infoJson.getPictureUUID(), infoJson.getPictureData(), infoJson.getEmail(), infoJson.getDate());
    }

    private static final PlayerJson.PlayerInfoJson toPlayerInfoJson(ServerPlayerInfo info) {
        // Does the same positional copy in the other direction; the Date is passed by reference,
        // not cloned.
        return new PlayerJson.PlayerInfoJson(info.getFirstName(), info.getLastName(), info.getDeciIndex(), info.getPictureUUID(), info.getPictureData(), info.getEmail(), info.getDate());
    }
}
