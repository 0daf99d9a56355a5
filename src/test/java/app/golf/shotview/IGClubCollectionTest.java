package app.golf.shotview;

import static org.junit.Assert.assertEquals;

import com.obnonia.fungolf.shared.golf.IGShapeType;
import com.welratix.golf.domain.club.Club;
import com.welratix.golf.domain.club.ClubKey;
import com.welratix.golf.domain.club.ClubKind;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The course view's club suggestion: the shortest club of the bag that reaches, by the lie the ball sits in. */
public class IGClubCollectionTest {
    private static final ClubKey DRIVER = new ClubKey(ClubKind.WOOD, 1, null);
    private static final ClubKey WOOD_3 = new ClubKey(ClubKind.WOOD, 3, null);
    private static final ClubKey IRON_6 = new ClubKey(ClubKind.IRON, 6, null);
    private static final ClubKey IRON_7 = new ClubKey(ClubKind.IRON, 7, null);
    private static final ClubKey WEDGE = new ClubKey(ClubKind.PITCHING_WEDGE, null, null);

    private static ClubKey suggested(IGShapeType lie, double meters) {
        return IGClubCollection.INSTANCE.clubFor(lie, meters).getClubKey();
    }

    private Object bag;

    @Before
    public void keepTheAppsBag() throws Exception {
        Field clubs = IGClubCollection.class.getDeclaredField("clubs");
        clubs.setAccessible(true);
        bag = clubs.get(null);
    }

    @After
    public void restoreTheAppsBag() {
        IGClubCollection.setClubs((List<Club>) bag);
    }

    @Test
    public void clubReachingThePinIsSuggestedByLie() {
        IGClubCollection.setClubs(Arrays.asList(new Club(DRIVER, 230, true), new Club(WOOD_3, 210, true), new Club(IRON_6, 160, true),
                new Club(IRON_7, 150, true), new Club(WEDGE, 120, true), new Club(new ClubKey(ClubKind.IRON, 4, null), 190, false),
                new Club(ClubKey.Companion.getPutter(), 0, true)));

        assertEquals(DRIVER, suggested(IGShapeType.kIGShapeTypeTee, 220));
        assertEquals(IRON_7, suggested(IGShapeType.kIGShapeTypeTee, 140));
        // No driver off the fairway; nothing reaches 220, so the longest club left.
        assertEquals(WOOD_3, suggested(IGShapeType.kIGShapeTypeFairway, 220));
        // From the rough: no woods, 10 m more (the 4-iron is not in the bag).
        assertEquals(IRON_6, suggested(IGShapeType.kIGShapeTypeRough, 145));
        // From a bunker: wedges only, 20 m more.
        assertEquals(WEDGE, suggested(IGShapeType.kIGShapeTypeBunker, 90));
        assertEquals(ClubKey.Companion.getPutter(), suggested(IGShapeType.kIGShapeTypeGreen, 8));
    }
}
