/*
 * Function1 adapter over SyncMapper.toServerScorecardPlayer. toScorecard hands INSTANCE to
 * DatedArrayMapperKt.toDatedArray, so each RoundPlayerJson in the scorecard becomes a
 * ServerScorecardPlayer; it holds no state, so one shared instance serves every call.
 */
package app.sync.json2;

import com.obnonia.synckotlin.ServerScorecardPlayer;
import app.sync.json2.RoundJson.InfoJson.ScorecardJson.RoundPlayerJson;

import kotlin.jvm.functions.Function1;

final class ScorecardPlayerToServerConverter implements Function1<RoundPlayerJson, ServerScorecardPlayer> {
    public static final ScorecardPlayerToServerConverter INSTANCE = new ScorecardPlayerToServerConverter();

    ScorecardPlayerToServerConverter() {
    }

    @Override
    public ServerScorecardPlayer invoke(RoundPlayerJson it) {
        return SyncMapper.toServerScorecardPlayer(it);
    }
}
