/*
 * Function1 adapter over SyncMapper.toAppScoringInfo, given to DatedBoxMapperKt.fromDatedBoxWith
 * when a server player's boxed scoring info is unpacked into ScoringInfoJson; it is stateless and
 * the singleton is reused.
 */
package app.sync.json2;

import com.obnonia.synckotlin.ServerPlayerScoringInfo;
import app.sync.json2.RoundJson.InfoJson.ScorecardJson.RoundPlayerJson.ScoringInfoJson;

import kotlin.jvm.functions.Function1;

final class ScoringInfoConverter implements Function1<ServerPlayerScoringInfo, ScoringInfoJson> {
    public static final ScoringInfoConverter INSTANCE = new ScoringInfoConverter();

    ScoringInfoConverter() {
    }

    @Override
    public ScoringInfoJson invoke(ServerPlayerScoringInfo it) {
        return SyncMapper.toAppScoringInfo(it);
    }
}
