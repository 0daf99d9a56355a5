/*
 * Function1 adapter over SyncMapper.toAppScorecardPlayer. toAppScorecard hands INSTANCE to
 * DatedArrayMapperKt.fromDatedArray, so each server scorecard player becomes a RoundPlayerJson; it
 * holds no state, so the one instance is shared.
 */
package app.sync.json2;

import com.obnonia.synckotlin.ServerScorecardPlayer;
import app.sync.json2.RoundJson.InfoJson.ScorecardJson.RoundPlayerJson;

import kotlin.jvm.functions.Function1;

final class ScorecardPlayerConverter implements Function1<ServerScorecardPlayer, RoundPlayerJson> {
    public static final ScorecardPlayerConverter INSTANCE = new ScorecardPlayerConverter();

    ScorecardPlayerConverter() {
    }

    @Override
    public RoundPlayerJson invoke(ServerScorecardPlayer it) {
        return SyncMapper.toAppScorecardPlayer(it);
    }
}
