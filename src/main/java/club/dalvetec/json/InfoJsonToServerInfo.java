package club.dalvetec.json;

import com.obnonia.synckotlin.ServerClubInfo;

import i.f0.c.l_2;
import i.f0.d.m_2;

/**
 * Stateless converter for dated info: null maps to null, and anything else goes to ClubJsonMapper.
 */
final class InfoJsonToServerInfo extends m_2<ServerClubInfo> implements l_2<ClubJson.InfoJson, ServerClubInfo> {
    public static final InfoJsonToServerInfo INSTANCE = new InfoJsonToServerInfo();

    InfoJsonToServerInfo() {
        super(1);
    }

    @Override
    public final ServerClubInfo m(ClubJson.InfoJson infoJson) {
        if (infoJson == null) {
            return null;
        }
        return ClubJsonMapper.toServerClubInfo(infoJson);
    }
}
