/*
 * Function1 adapter over SyncMapper.toServerScoringInfo, given to DatedBoxMapperKt.toDatedBoxWith
 * when a player's scoring info is boxed for the server, where the cell list and tee are built; it
 * is stateless, so INSTANCE is reused.
 */
package app.sync.json2;

import com.obnonia.synckotlin.ServerPlayerScoringInfo;
import app.sync.json2.RoundJson.InfoJson.ScorecardJson.RoundPlayerJson.ScoringInfoJson;

import kotlin.jvm.functions.Function1;

final class ScoringInfoToServerConverter implements Function1<ScoringInfoJson, ServerPlayerScoringInfo> {
    public static final ScoringInfoToServerConverter INSTANCE = new ScoringInfoToServerConverter();

    ScoringInfoToServerConverter() {
    }

    @Override
    public ServerPlayerScoringInfo invoke(ScoringInfoJson it) {
        return SyncMapper.toServerScoringInfo(it);
    }
}
