/*
 * Function object given to the dated-box mapper to convert outgoing club info into its JSON form.
 * A null info yields null; any other info is converted by ClubJsonMapper. Callers share the single
 * INSTANCE.
 */
package club.dalvetec.json;

import com.obnonia.synckotlin.ServerClubInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ServerInfoToInfoJson extends Lambda<ClubJson.InfoJson> implements Function1<ServerClubInfo, ClubJson.InfoJson> {
    public static final ServerInfoToInfoJson INSTANCE = new ServerInfoToInfoJson();

    ServerInfoToInfoJson() {
        super(1);
    }

    @Override
    public final ClubJson.InfoJson invoke(ServerClubInfo serverClubInfo) {
        if (serverClubInfo == null) {
            return null;
        }
        return ClubJsonMapper.toInfoJson(serverClubInfo);
    }
}
