package app.round;

import static org.junit.Assert.assertEquals;

import app.sync.client.ClientSynchronizer;
import app.sync.json2.RoundJson;
import app.sync.json2.RoundMappersKt;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.obnonia.androidapp.communication.sync.rounds.LocalRoundsSync;
import com.obnonia.androidapp.communication.sync.rounds.RemoteRoundsSync;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.Shot;
import com.obnonia.androidapp.model.ShotKt;
import com.obnonia.androidapp.tag.TestAccounts;
import com.obnonia.synckotlin.ServerRound;
import com.obnonia.synckotlin.sync.SyncStateKt;
import com.welratix.golf.data.common.remote.RemoteApi;
import io.reactivex.observers.TestObserver;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A drive played on the golfer's other device comes down with its round and lands in the shot store, first of its hole, with its length. */
@RunWith(RobolectricTestRunner.class)
public class ShotStoreTest {
    @Test
    public void driveOfADownloadedRoundIsStored() throws Exception {
        TestAccounts.signInNewAccount("shots");
        String round = "round-" + System.nanoTime();
        String drive = "shot-" + System.nanoTime();
        List<RoundJson> json = ServerRound.Companion.registerTypeAdapters(new GsonBuilder()).create().fromJson("[{\"syncTimestamp\":0,\"uuid\":\"" + round
                + "\",\"info\":{\"courseUUID\":\"c1\",\"startedAt\":{\"date\":1.5,\"value\":1.5},\"courseIdentity\":{\"date\":1,\"value\":{\"courseIntlName\":\"Les Tilleuls\"}},"
                + "\"finishedAt\":{\"date\":1,\"value\":null},\"eventName\":{\"date\":1,\"value\":null},\"competition\":{\"date\":1,\"value\":false},"
                + "\"scoringSystem\":{\"date\":1,\"value\":{\"useForHandicap\":true}},\"scorecard\":{\"players\":{\"date\":2,\"elements\":[{\"roundPlayer\":{\"date\":2,"
                + "\"value\":{\"uuid\":\"p1\",\"playerUUID\":\"me\",\"firstName\":\"Ann\"}},\"scoringInfo\":{\"date\":2,\"value\":{\"cells\":[{\"holeNumber\":1,\"par\":4,\"hcp\":1,"
                + "\"handicapStrokes\":0}],\"deciIndex\":180,\"hasCustomHandicapIndex\":false,\"tee\":{\"name\":\"White\",\"deciSSS\":720,\"slope\":128}}},"
                + "\"scores\":[{\"holeNumber\":1,\"date\":5,\"score\":{\"strokes\":4,\"penalties\":0}}],\"shotTrails\":[{\"holeNumber\":1,\"shots\":{\"date\":5,\"elements\":[{\"uuid\":\"" + drive
                + "\",\"date\":5,\"clubKey\":\"wood-1-0\",\"initialLocation\":{\"lat\":49.0,\"lng\":2.0},\"finalLocation\":{\"lat\":49.00207,\"lng\":2.0}}]}}]}]}}}}]",
                new TypeToken<List<RoundJson>>() { }.getType());
        RemoteApi.INSTANCE.getPreferences().syncRounds(0, RoundMappersKt.buildServerRounds(json), null).blockingGet();

        // The app's HTTP round sync, as HttpClientFactory builds it (here over this test's database), fetches the round.
        ClientSynchronizer sync = new ClientSynchronizer(new LocalRoundsSync(null, null, 3, null), new RemoteRoundsSync(RemoteApi.INSTANCE.getPreferences()),
                SyncStateKt.toSyncStateAdapter(DatabaseHolder.Companion.getDatabase().getRoundSyncStateDao().getSyncController()), false);
        TestObserver<?> syncs = sync.observeSync(() -> false).test();
        sync.requestSync();
        syncs.awaitCount(1, () -> { }, 10_000);
        syncs.dispose();

        Shot stored = ShotRepository.instance.getShot(drive);
        assertEquals(0, stored.getPosition());
        assertEquals("wood-1-0", stored.getClubKey());
        assertEquals(230, ShotKt.getShotDistance(stored), 2);
        assertEquals(1, ShotRepository.instance.countShots(stored.getShotTrailsId()));
    }
}
