/*
 * Function object given to the dated-box mapper to convert incoming club info. A null info yields
 * null and does not throw; any other info is converted by ClubJsonMapper. Callers share the single
 * INSTANCE.
 */
package club.dalvetec.json;

import com.obnonia.synckotlin.ServerClubInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class InfoJsonToServerInfo extends Lambda<ServerClubInfo> implements Function1<ClubJson.InfoJson, ServerClubInfo> {
    public static final InfoJsonToServerInfo INSTANCE = new InfoJsonToServerInfo();

    InfoJsonToServerInfo() {
        super(1);
    }

    @Override
    public final ServerClubInfo invoke(ClubJson.InfoJson infoJson) {
        if (infoJson == null) {
            return null;
        }
        return ClubJsonMapper.toServerClubInfo(infoJson);
    }
}
