/*
 * Turns the shared-round JSON from the round information endpoint into a SharedRound. It keeps the
 * round uuid and copies each player's uuid, first name and last name in list order.
 */
package app.sync.json2;

import app.round2.SharedRound;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SharedRoundMapper {

    private static final SharedRound.Player toSharedHole(SharedRoundsJson.PlayerJson playerJson) {
        return new SharedRound.Player(playerJson.getUuid(), playerJson.getFirstName(), playerJson.getLastName());
    }

    public static final SharedRound toSharedRound(SharedRoundsJson sharedRoundsJson) {
        Intrinsics.checkNotNullParameter(sharedRoundsJson, "<this>");
        String uuid = sharedRoundsJson.getUuid();
        Iterable<SharedRoundsJson.PlayerJson> playerJsons = sharedRoundsJson.getPlayers();
        // Presized to the player count; a round with no players gives an empty player list.
        ArrayList<SharedRound.Player> players = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(playerJsons, 10));
        Iterator<SharedRoundsJson.PlayerJson> iterator = playerJsons.iterator();

        while(iterator.hasNext()) {
            players.add(toSharedHole(iterator.next()));
        }

        return new SharedRound(uuid, players);
    }
}
