/*
 * Holds the process-wide list of clubs used to suggest a club for a shot. The list starts as one
 * default putter. loadClubs fetches every club from the repository on the io scheduler, and
 * ClubsLoadedHandler replaces the list when the result is non-empty; errors are only logged.
 * clubFor maps the lie's shape type to an area type and asks ClubPicker to choose from whichever
 * list is current at that moment.
 */
package app.golf.shotview;

import android.annotation.SuppressLint;

import com.obnonia.androidapp.model.IgClub;
import com.obnonia.fungolf.shared.golf.IGShapeType;
import com.obnonia.fungolf.shared.golf.ShapeMapperKt;
import com.welratix.golf.domain.club.Club;
import com.welratix.golf.domain.club.ClubKey;
import com.welratix.golf.domain.club.ClubPicker;

import club.dalvetec.ClubMapper;
import club.dalvetec.ClubRepositoryImpl;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public final class IGClubCollection {
    public static final IGClubCollection INSTANCE = new IGClubCollection();
    private static final Club DEFAULT_CLUB = new Club(ClubKey.Companion.getPutter(), 0.0d, true);
    /**
     * Static and replaced as a whole by setClubs, so every caller of clubFor shares the same list.
     */
    private static List<Club> clubs = kotlin.collections.CollectionsKt.listOf(DEFAULT_CLUB);

    private IGClubCollection() {
    }

    public static final void setClubs(List<Club> list) {
        clubs = list;
    }

    @SuppressLint("CheckResult")
    public final void loadClubs() {
        Flowable<List<Club>> clubs = ClubRepositoryImpl.INSTANCE.findAllClubs().subscribeOn(Schedulers.io());
        clubs.subscribe(ClubsLoadedHandler.INSTANCE::invoke, ClubLoadErrorHandler.INSTANCE::invoke);
    }

    public final IgClub clubFor(IGShapeType shapeType, double distance) {
        Club pickForLie = ClubPicker.pickForLie(clubs, ShapeMapperKt.toAreaType(shapeType), distance);
        // When the picker finds no club, null is returned instead of a mapped model.
        return pickForLie == null ? null : ClubMapper.toClubModel(pickForLie);
    }
}
