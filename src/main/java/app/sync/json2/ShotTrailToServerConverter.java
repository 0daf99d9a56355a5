/*
 * Function1 adapter over SyncMapper.toServerShot; toServerShotTrail passes INSTANCE to
 * DatedArrayMapperKt.toDatedArray, so each ShotJson in a trail becomes a ServerShot with its
 * coordinates and optional final location copied.
 */
package app.sync.json2;

import com.obnonia.synckotlin.ServerShot;
import app.sync.json2.RoundJson.InfoJson.ScorecardJson.RoundPlayerJson.ShotTrailJson.ShotJson;

import kotlin.jvm.functions.Function1;

final class ShotTrailToServerConverter implements Function1<ShotJson, ServerShot> {
    public static final ShotTrailToServerConverter INSTANCE = new ShotTrailToServerConverter();

    ShotTrailToServerConverter() {
    }

    @Override
    public ServerShot invoke(ShotJson it) {
        return SyncMapper.toServerShot(it);
    }
}
