/*
 * Adapts SyncMapper.toAppRoundPlayer to a Kotlin Function1, so the dated-box helpers can turn a
 * server round player into a FriendJson; one stateless instance is shared.
 */
package app.sync.json2;

import com.obnonia.synckotlin.ServerRoundPlayer;
import app.sync.json2.RoundJson.InfoJson.ScorecardJson.RoundPlayerJson.FriendJson;

import kotlin.jvm.functions.Function1;

final class RoundPlayerConverter implements Function1<ServerRoundPlayer, FriendJson> {
    public static final RoundPlayerConverter INSTANCE = new RoundPlayerConverter();

    RoundPlayerConverter() {
    }

    @Override
    public FriendJson invoke(ServerRoundPlayer it) {
        return SyncMapper.toAppRoundPlayer(it);
    }
}
