/*
 * Builds the PlayerInfo that the player detail screen shows, either from a profile Player or from
 * a RoundPlayer. Both routes share toPlayerInfo on the common PlayerBase, and the round player
 * route then adds that round player's tee through copy.
 */
package com.obnonia.androidapp.tag.players.detail;

import com.obnonia.androidapp.model.Player;
import com.obnonia.androidapp.model.PlayerBase;
import com.obnonia.androidapp.model.RoundPlayer;
import com.obnonia.androidapp.model.Tee;
import com.obnonia.androidapp.tag.rounds.roundSettings.TeeInfo;

import app.resources.NameFormatKt;
import app.resources.StringProvider;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerInfoMapperKt {
    public static final PlayerInfo toPlayerInfoFromProfile(Player player, StringProvider resources) {
        Intrinsics.checkNotNullParameter(player, "<this>");
        Intrinsics.checkNotNullParameter(resources, "resources");
        return toPlayerInfo((PlayerBase) player, resources);
    }

    public static final PlayerInfo toPlayerInfoFromRoundPlayer(RoundPlayer roundPlayer, StringProvider resources) {
        Intrinsics.checkNotNullParameter(roundPlayer, "<this>");
        Intrinsics.checkNotNullParameter(resources, "resources");
        PlayerInfo playerInfo = toPlayerInfo((PlayerBase) roundPlayer, resources);
        Tee tee = roundPlayer.getTee();


        // copy keeps every field of the base mapping and only swaps in the tee, which toPlayerInfo
        // leaves null.
        return playerInfo.copy(playerInfo.getFirstName(), playerInfo.getLastName(), playerInfo.getFullName(),
                playerInfo.getEmail(), playerInfo.getHcp(), playerInfo.getPictureUuid(), playerInfo.getNewPicture(),
                TeeInfo.Companion.fromModel(tee));
    }

    /**
     * The display name comes from formatNameOrFallback with the raw first name, last name and
     * isMe, so null names reach it unchanged, without the empty-string defaults that toPlayerInfo
     * applies.
     */
    private static final String formatPlayerSubtitle(PlayerBase player, StringProvider resources) {
        return NameFormatKt.formatNameOrFallback(resources,
                player.getFirstName(),
                player.getLastName(),
                player.isMe());
    }

    private static final PlayerInfo toPlayerInfo(PlayerBase player, StringProvider resources) {
        String firstName = player.getFirstName();
        if (firstName == null) {
            firstName = "";
        }
        String lastName = player.getLastName();
        if (lastName == null) {
            lastName = "";
        }
        String formatPlayerSubtitle = formatPlayerSubtitle(player, resources);
        String nickname = player.getNickname();
        // The fourth slot, read back later as getEmail, carries the nickname, and saveRoundPlayer
        // writes it back with setNickname. An inactive player gets a null hcp, so a player with
        // handicap 12.3 who is not active shows no handicap. newPicture starts false and tee
        // starts null.
        return new PlayerInfo(firstName,
                lastName,
                formatPlayerSubtitle,
                nickname != null ? nickname : "",
                player.isActive() ? Float.valueOf(player.getHandicap()) : null,
                player.getPictureUrl(),
                false,
                null);
    }
}
