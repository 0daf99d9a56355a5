package club.dalvetec.json;

import static org.junit.Assert.assertEquals;

import app.sync2.ClubsSync;
import app.sync2.Position;
import app.sync2.ProtoClub;
import app.sync2.SyncMessage;

import com.welratix.golf.data.common.remote.DatedBoxJson;

import io.reactivex.Single;

import java.util.Collections;
import java.util.Date;

import org.junit.Test;

public class SyncMessageMapperTest {
    private ClubSyncRequestJson sent;

    @Test
    public void watchClubsGoToClubsSyncAndTheServerClubsComeBack() {
        ClubSyncService server = request -> {
            sent = request;
            return Single.just(new ClubSyncResponseJson(Collections.singletonList(
                    new ClubJson(9, "putter-0-0", new DatedBoxJson<>(new Date(77), new ClubJson.InfoJson(null, true))))));
        };
        ProtoClub iron7 = ProtoClub.newBuilder().setKey(Position.newBuilder().setType(Position.ClubType.IRON).setNumber(7).build())
                .setInfo(ProtoClub.Info.newBuilder().setDistance(150).setInBag(true).build()).setTimestamp(1000).build();
        SyncMessage request = SyncMessage.newBuilder().setClubsSync(ClubsSync.newBuilder().addAllClubs(Collections.singletonList(iron7))
                .setMaxTimestamp(4).setLatestSyncTimestamp(3).build()).build();

        ClubsSync reply = new SyncMessageMapper(new ClubSyncRemoteDataSource(server)).sendSyncRequest(request).blockingGet().getClubsSync();

        assertEquals(new ClubSyncRequestJson(3, Collections.singletonList(
                new ClubJson(4, "iron-7-0", new DatedBoxJson<>(new Date(1000), new ClubJson.InfoJson(150.0, true))))), sent);
        assertEquals(9, reply.getMaxTimestamp());
        ProtoClub putter = reply.getClubsList().get(0);
        assertEquals(Position.ClubType.PUTTER, putter.getKey().getType());
        assertEquals(-1.0, putter.getInfo().getDistance(), 0.0);
        assertEquals(77, putter.getTimestamp());
    }
}
