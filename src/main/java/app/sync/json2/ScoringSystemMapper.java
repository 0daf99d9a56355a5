/*
 * Converts a JSON scoring system into the server type through
 * RoundMappersKt.toServerScoringSystem, and so throws on unknown enum names. buildServerRoundInfo
 * passes the singleton to DatedBoxMapperKt.toDatedBoxWith.
 */
package app.sync.json2;

import com.obnonia.synckotlin.ServerRoundInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ScoringSystemMapper extends Lambda<ServerRoundInfo.ScoringSystem> implements Function1<RoundJson.InfoJson.ScoringSystemJson, ServerRoundInfo.ScoringSystem> {
    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final ScoringSystemMapper INSTANCE = new ScoringSystemMapper();

    ScoringSystemMapper() {
        super(1);
    }

    @Override
    public final ServerRoundInfo.ScoringSystem invoke(RoundJson.InfoJson.ScoringSystemJson scoringSystemJson) {
        return RoundMappersKt.toServerScoringSystem(scoringSystemJson);
    }
}
