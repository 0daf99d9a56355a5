package app.data.watch;

import static org.junit.Assert.assertEquals;

import app.domain.watch.WatchInfo;
import app.sync2.WatchMessage;
import com.obnonia.androidapp.communication.wear.WatchNode;
import com.obnonia.androidapp.pushnotif.GolfWearableListenerService;
import com.obnonia.androidapp.tag.TestWaits;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import result.DatedValue;

/** The watch's descriptor, received by the listener service, stores what the watch reports about itself. */
@RunWith(RobolectricTestRunner.class)
public class WatchInfoTest {
    private static WatchInfo stored(DataWatchRepository watches) throws InterruptedException {
        DatedValue<WatchInfo> info = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> FlowKt.first(watches.observeWatchInfo(), done));
        return info == null ? null : info.getValue();
    }

    @Test
    public void watchDescriptorStoresTheWatchsSerialSkuAndVersion() throws Exception {
        ShadowLooper.idleMainLooper();
        WatchNode.send("link/golf", WatchMessage.newBuilder().setWatchDescriptor(WatchMessage.WatchDescriptor.newBuilder().setFeatures(2)
                .setWatchInfo(WatchMessage.WatchDescriptor.WatchInfo.newBuilder().setSerial("S7").setSku("G-7").setAppVersion("7.1").build()).build()).build().toByteArray());

        DataWatchRepository watches = Robolectric.setupService(GolfWearableListenerService.class).getWatchRepository();
        WatchInfo info = TestWaits.await(() -> {
            try {
                WatchInfo value = stored(watches);
                return value != null && "S7".equals(value.getSerialNumber()) ? value : null;
            } catch (InterruptedException e) {
                return null;
            }
        });
        assertEquals(new WatchInfo("S7", "G-7", "7.1"), info);
    }
}
