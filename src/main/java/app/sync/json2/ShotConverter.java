/*
 * Function1 adapter over SyncMapper.toAppShot; toAppShotTrail passes INSTANCE to
 * DatedArrayMapperKt.fromDatedArray to turn each dated server shot into a ShotJson.
 */
package app.sync.json2;

import com.obnonia.synckotlin.ServerShot;
import app.sync.json2.RoundJson.InfoJson.ScorecardJson.RoundPlayerJson.ShotTrailJson.ShotJson;

import kotlin.jvm.functions.Function1;

final class ShotConverter implements Function1<ServerShot, ShotJson> {
    public static final ShotConverter INSTANCE = new ShotConverter();

    ShotConverter() {
    }

    @Override
    public ShotJson invoke(ServerShot it) {
        return SyncMapper.toAppShot(it);
    }
}
