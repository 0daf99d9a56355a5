package app.golf.shotview;

import n.a.a;

final class ClubLoadErrorHandler extends i.f0.d.m_2 implements i.f0.c.l_2 {
    public static final ClubLoadErrorHandler INSTANCE = new ClubLoadErrorHandler();

    ClubLoadErrorHandler() {
        super(1);
    }

    public final void logError(Throwable throwable) {
        a.e(throwable, "IGClubCollection error loading clubs");
    }

    @Override
    public Object m(Object obj) {
        logError((Throwable) obj);
        return i.y.a;
    }
}
