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
    private static IgClub club(String key) {
        return DatabaseHolder.requireDatabase().getClubDao().getClub(key);
    }

    @Test
    public void editedClubGoesUpAndTheOtherDevicesClubComesDown() throws Exception {
        TestAccounts.signInNewAccount("clubs");
        ClubSyncRemoteDataSource server = RemoteApi.INSTANCE.getGameRemote();
        ClubKey driver = new ClubKey(ClubKind.WOOD, 1, null);
        server.synchronizeClubs(0, Collections.singletonList(new ServerClub(0, driver, new DatedBox<>(new Date(5_000), new ServerClubInfo(230.0, true))))).blockingGet();
        IGClubs.INSTANCE.update(new ClubKey(ClubKind.IRON, 7, null), 150.0, true).blockingGet();

        // IGClubSynchronizer's HTTP sync client, built on this test's database (the app builds one per process)
        ClientSynchronizer sync = new ClientSynchronizer(new ClubsSyncRepository(null, null, 3, null), new SyncMessageMapper(server),
                SyncStateKt.toSyncStateAdapter(DatabaseHolder.requireDatabase().getClubSyncStateDao().getSyncSession()), false);
        Disposable running = sync.observeSync(() -> true).subscribeOn(Schedulers.io()).subscribe();
        Thread.sleep(100);
        sync.requestSync();
        List<ServerClub> up = Collections.emptyList();
        for (int i = 0; i < 100 && (club("wood-1-0") == null || up.size() < 2); i++) {
            Thread.sleep(50);
            up = server.synchronizeClubs(0, Collections.emptyList()).blockingGet();
        }
        running.dispose();
        assertEquals(230.0, club("wood-1-0").getDistance(), 0.0);
        ServerClub iron = up.stream().filter(c -> c.getKey().getKind() == ClubKind.IRON).findFirst().get();
        assertEquals(new ServerClubInfo(150.0, true), iron.getInfo().getValue());
    }

    @Test
    public void watchClubGoesIntoTheBagAndThePhonesClubsGoBack() throws Exception {
        IGClubs.INSTANCE.update(new ClubKey(ClubKind.SAND_WEDGE, null, 560), 90.0, true).blockingGet();
        WatchNode.received.clear();
        ShadowLooper.idleMainLooper();
        ProtoClub wood3 = ProtoClub.newBuilder().setKey(Position.newBuilder().setType(Position.ClubType.WOOD).setNumber(3).build())
                .setInfo(ProtoClub.Info.newBuilder().setDistance(210).setInBag(true).build()).setTimestamp(5_000).build();
        WatchNode.send(WearMessenger.SYNC_PATH, SyncMessage.newBuilder().setTimestamp(77).setClubsSync(ClubsSync.newBuilder()
                .addAllClubs(Collections.singletonList(wood3)).setMaxTimestamp(1).setLatestSyncTimestamp(0).build()).build().toByteArray());

        // the phone's answer to request 77 holds the phone's clubs
        boolean answered = false;
        for (int i = 0; i < 100 && !(answered && club("wood-3-0") != null); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            for (WatchNode.Sent sent : WatchNode.received) {
                SyncMessage message = SyncMessage.parser().parseFrom(sent.data);
                answered |= message.getTimestamp() == 77 && message.getClubsSync().getClubsList().stream()
                        .anyMatch(c -> c.getKey().getType() == Position.ClubType.SAND_WEDGE && c.getInfo().getDistance() == 90);
            }
        }
        assertTrue(answered);
        assertEquals(210.0, club("wood-3-0").getDistance(), 0.0);
    }
}
