/*
 * Converts a server scoring system into its JSON form through RoundMappersKt.toScoringSystemJson.
 * roundInfoToJson passes the singleton to DatedBoxMapperKt.fromDatedBoxWith to convert the boxed
 * value.
 */
package app.sync.json2;

import com.obnonia.synckotlin.ServerRoundInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ScoringSystemJsonMapper extends Lambda<RoundJson.InfoJson.ScoringSystemJson> implements Function1<ServerRoundInfo.ScoringSystem, RoundJson.InfoJson.ScoringSystemJson> {
    public static final ScoringSystemJsonMapper INSTANCE = new ScoringSystemJsonMapper();

    ScoringSystemJsonMapper() {
        // The argument 1 is the arity the Lambda base reports, matching the single invoke
        // parameter.
        super(1);
    }

    @Override
    public final RoundJson.InfoJson.ScoringSystemJson invoke(ServerRoundInfo.ScoringSystem scoringSystem) {
        return RoundMappersKt.toScoringSystemJson(scoringSystem);
    }
}
