/*
 * Adapts a club-list callback to a one-argument Kotlin function that stores the loaded list as the
 * shared club collection.
 */
package app.golf.shotview;

import com.welratix.golf.domain.club.Club;

import java.util.List;

final class ClubsLoadedHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ClubsLoadedHandler INSTANCE = new ClubsLoadedHandler();

    ClubsLoadedHandler() {
        super(1);
    }

    public final void onClubsLoaded(List<Club> list) {
        // An empty list is ignored, so the clubs already stored stay in use; at first that is the
        // single default putter.
        if (!list.isEmpty()) {
            IGClubCollection iGClubCollection = IGClubCollection.INSTANCE;
            IGClubCollection.setClubs(list);
        }
    }

    @Override
    public Object invoke(Object obj) {
        onClubsLoaded((List) obj);
        return kotlin.Unit.INSTANCE;
    }
}
