/*
 * Tests the club bag sync. The first test builds an HTTP sync client over the test database and
 * the remote and runs it on an io thread. It then polls the server until the 7-iron arrives, posts
 * another device's driver, and requests syncs until the driver is stored locally. The second test
 * sends a watch message holding a 3-wood. It waits for both the phone's answer, which carries the
 * phone's sand wedge, and the 3-wood in the local bag.
 */
package club.dalvetec.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.sync.client.ClientSynchronizer;
import app.sync2.ClubsSync;
import app.sync2.Position;
import app.sync2.ProtoClub;
import app.sync2.SyncMessage;
import club.dalvetec.json.ClubSyncRemoteDataSource;
import club.dalvetec.json.SyncMessageMapper;
import com.obnonia.androidapp.communication.wear.WatchNode;
import com.obnonia.androidapp.communication.wear.WearMessenger;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.IgClub;
import com.obnonia.androidapp.sync.IGClubs;
import com.obnonia.androidapp.tag.TestAccounts;
import com.obnonia.synckotlin.ServerClub;
import com.obnonia.synckotlin.ServerClubInfo;
import com.obnonia.synckotlin.sync.DatedBox;
import com.obnonia.synckotlin.sync.SyncStateKt;
import com.welratix.golf.data.common.remote.RemoteApi;
import com.welratix.golf.domain.club.ClubKey;
import com.welratix.golf.domain.club.ClubKind;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The club bag's sync: with the server (POST clubs/sync) and with the watch (ClubsSync messages, the phone answering). */
@RunWith(RobolectricTestRunner.class)
public class ClubSyncTest {
    /**
     * Reads the club straight from the database by its store key; the polling loops rely on a null
     * result while the club is absent.
     */
    private static IgClub club(String key) {
        return DatabaseHolder.requireDatabase().getClubDao().getClub(key);
    }

    @Test
    public void editedClubGoesUpAndTheOtherDevicesClubComesDown() throws Exception {
        TestAccounts.signInNewAccount("clubs");
        ClubSyncRemoteDataSource server = RemoteApi.INSTANCE.getGameRemote();
        // Three saves of the same 7-iron; only the last distance, 150, is expected on the server.
        for (double distance : new double[]{140, 145, 150}) IGClubs.INSTANCE.update(new ClubKey(ClubKind.IRON, 7, null), distance, true).blockingGet();
        // IGClubSynchronizer's HTTP sync client, built on this test's database (the app builds one per process)
        ClientSynchronizer sync = new ClientSynchronizer(new ClubsSyncRepository(null, null, 3, null), new SyncMessageMapper(server),
                SyncStateKt.toSyncStateAdapter(DatabaseHolder.requireDatabase().getClubSyncStateDao().getSyncSession()), false);
        // Runs the sync loop on an io thread so this thread can poll the server; it is disposed
        // once the driver has arrived.
        Disposable running = sync.observeSync(() -> true).subscribeOn(Schedulers.io()).subscribe();
        List<ServerClub> up = Collections.emptyList();
        // Polls for up to 100 rounds of 50 ms, asking the server from time 0 without sending
        // clubs, until it returns the uploaded club.
        for (int i = 0; i < 100 && up.isEmpty(); i++) {
            Thread.sleep(50);
            up = server.synchronizeClubs(0, Collections.emptyList()).blockingGet();
        }
        // The server holds the latest of the three distances, with the club in the bag.
        assertEquals(new ServerClubInfo(150.0, true), up.get(0).getInfo().getValue());

        // another device adds its driver after the phone's sync; the phone's next sync brings it into the bag
        server.synchronizeClubs(0, Collections.singletonList(new ServerClub(0, new ClubKey(ClubKind.WOOD, 1, null), new DatedBox<>(new Date(5_000), new ServerClubInfo(230.0, true))))).blockingGet();
        // Requests a sync on rounds 0, 20, 40, 60 and 80, about once a second, until the driver's
        // row appears.
        for (int i = 0; i < 100 && club("wood-1-0") == null; i++) {
            if (i % 20 == 0) sync.requestSync();
            Thread.sleep(50);
        }
        running.dispose();
        // The driver came down with the other device's 230 m.
        assertEquals(230.0, club("wood-1-0").getDistance(), 0.0);
    }

    @Test
    public void watchClubGoesIntoTheBagAndThePhonesClubsGoBack() throws Exception {
        // The phone's own club, which its answer to the watch must include.
        IGClubs.INSTANCE.update(new ClubKey(ClubKind.SAND_WEDGE, null, 560), 90.0, true).blockingGet();
        WatchNode.received.clear();
        ShadowLooper.idleMainLooper();
        // A 3-wood of 210 m in the bag, the club the watch adds.
        ProtoClub wood3 = ProtoClub.newBuilder().setKey(Position.newBuilder().setType(Position.ClubType.WOOD).setNumber(3).build())
                .setInfo(ProtoClub.Info.newBuilder().setDistance(210).setInBag(true).build()).setTimestamp(5_000).build();
        // Timestamp 77 tags the request, and the phone's answer is matched by it.
        WatchNode.send(WearMessenger.SYNC_PATH, SyncMessage.newBuilder().setTimestamp(77).setClubsSync(ClubsSync.newBuilder()
                .addAllClubs(Collections.singletonList(wood3)).setMaxTimestamp(1).setLatestSyncTimestamp(0).build()).build().toByteArray());

        // the phone's answer to request 77 holds the phone's clubs
        boolean answered = false;
        // Stops only when the answer has been seen and the 3-wood is stored, or after 100 rounds
        // of 50 ms.
        for (int i = 0; i < 100 && !(answered && club("wood-3-0") != null); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            for (WatchNode.Sent sent : WatchNode.received) {
                SyncMessage message = SyncMessage.parser().parseFrom(sent.data);
                // The answer must repeat timestamp 77 and hold the sand wedge at 90 m.
                answered |= message.getTimestamp() == 77 && message.getClubsSync().getClubsList().stream()
                        .anyMatch(c -> c.getKey().getType() == Position.ClubType.SAND_WEDGE && c.getInfo().getDistance() == 90);
            }
        }
        assertTrue(answered);
        // The watch's 3-wood is now in the phone's bag at 210 m.
        assertEquals(210.0, club("wood-3-0").getDistance(), 0.0);
    }
}
