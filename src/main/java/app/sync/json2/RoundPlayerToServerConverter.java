/*
 * Wraps SyncMapper.toServerRoundPlayer as a Kotlin Function1, the reverse of RoundPlayerConverter;
 * SyncMapper passes INSTANCE to DatedBoxMapperKt.toDatedBoxWith when it boxes a player's friend
 * for the server.
 */
package app.sync.json2;

import com.obnonia.synckotlin.ServerRoundPlayer;
import app.sync.json2.RoundJson.InfoJson.ScorecardJson.RoundPlayerJson.FriendJson;

import kotlin.jvm.functions.Function1;

final class RoundPlayerToServerConverter implements Function1<FriendJson, ServerRoundPlayer> {
    public static final RoundPlayerToServerConverter INSTANCE = new RoundPlayerToServerConverter();

    RoundPlayerToServerConverter() {
    }

    @Override
    public ServerRoundPlayer invoke(FriendJson it) {
        return SyncMapper.toServerRoundPlayer(it);
    }
}
