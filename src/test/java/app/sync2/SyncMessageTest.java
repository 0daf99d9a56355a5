package app.sync2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class SyncMessageTest {

    @Test
    public void clubsSyncFromTheWatchParsesBackWithItsClubs() throws Exception {
        ProtoClub driver = ProtoClub.newBuilder()
                .setKey(Position.newBuilder().setType(Position.ClubType.WOOD).setNumber(1).setDeciLoft(105).build())
                .setInfo(ProtoClub.Info.newBuilder().setDistance(231.5).setInBag(true).build())
                .setTimestamp(1_600_000_000_000L)
                .build();
        SyncMessage sent = SyncMessage.newBuilder()
                .setTimestamp(42L)
                .setClubsSync(ClubsSync.newBuilder().addAllClubs(Arrays.asList(driver, ProtoClub.getDefaultInstance()))
                        .setMaxTimestamp(77L).setLatestSyncTimestamp(5L).build())
                .build();

        SyncMessage received = SyncMessage.parser().parseFrom(sent.toByteArray());

        assertEquals(SyncMessage.SyncCase.CLUBSSYNC, received.getSyncCase());
        assertEquals(42L, received.getTimestamp());
        ClubsSync clubs = received.getClubsSync();
        assertEquals(77L, clubs.getMaxTimestamp());
        assertEquals(5L, clubs.getLatestSyncTimestamp());
        assertEquals(2, clubs.getClubsCount());
        ProtoClub club = clubs.getClubsList().get(0);
        assertEquals(Position.Kind.CLUB, club.getKey().getKind());
        assertEquals(105, club.getKey().getDeciLoft());
        assertEquals(231.5, club.getInfo().getDistance(), 0.0);
        assertTrue(club.getInfo().getInBag());
        assertEquals(Position.Kind.INVALID, clubs.getClubsList().get(1).getKey().getKind());
    }
}
