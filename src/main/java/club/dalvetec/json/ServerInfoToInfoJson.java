package club.dalvetec.json;

import com.obnonia.synckotlin.ServerClubInfo;

import i.f0.c.l_2;
import i.f0.d.m_2;

/**
 * Stateless converter for dated info: null maps to null, and anything else goes to ClubJsonMapper.
 */
final class ServerInfoToInfoJson extends m_2<ClubJson.InfoJson> implements l_2<ServerClubInfo, ClubJson.InfoJson> {
    public static final ServerInfoToInfoJson INSTANCE = new ServerInfoToInfoJson();

    ServerInfoToInfoJson() {
        super(1);
    }

    @Override
    public final ClubJson.InfoJson m(ServerClubInfo serverClubInfo) {
        if (serverClubInfo == null) {
            return null;
        }
        return ClubJsonMapper.toInfoJson(serverClubInfo);
    }
}
