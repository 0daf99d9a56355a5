package app.golf.shotview;

import com.welratix.golf.domain.club.Club;

import java.util.List;

final class ClubsLoadedHandler extends i.f0.d.m_2 implements i.f0.c.l_2 {
    public static final ClubsLoadedHandler INSTANCE = new ClubsLoadedHandler();

    ClubsLoadedHandler() {
        super(1);
    }

    public final void onClubsLoaded(List<Club> list) {
        // An empty result is ignored, so clubFor keeps picking from whatever list was set before.
        if (!list.isEmpty()) {
            IGClubCollection iGClubCollection = IGClubCollection.INSTANCE;
            IGClubCollection.setClubs(list);
        }
    }

    @Override
    public Object m(Object obj) {
        onClubsLoaded((List) obj);
        return i.y.a;
    }
}
