package app.auth.repository;

import static org.junit.Assert.assertEquals;

import app.shared.core.proto.PhoneMsg;
import app.shared.core.proto.PhonePairingMsg;
import app.sync2.PairingMessage;
import app.sync2.WatchMessage;
import com.google.gson.JsonParser;
import com.obnonia.androidapp.communication.wear.WatchNode;
import com.obnonia.androidapp.tag.TestAccounts;
import com.welratix.golf.data.app.config.ProductionEnvironment;
import com.welratix.golf.data.common.remote.RemoteApi;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The paired watch asks the signed-in phone for a token of its own client; the phone exchanges its session for one of the same user. */
@RunWith(RobolectricTestRunner.class)
public class WatchPairingTest {
    @Test
    public void watchGetsATokenOfTheSignedInUser() throws Exception {
        TestAccounts.signInNewAccount("pair");
        String email = RemoteApi.INSTANCE.getSearchRemote().getUser().blockingGet().getEmail();
        ShadowLooper.idleMainLooper();
        WatchNode.received.clear();

        WatchNode.send("link/golf", WatchMessage.newBuilder().setPairingMsg(PairingMessage.newBuilder()
                .setTokenRequest(PairingMessage.TokenRequest.newBuilder().setClientId("golf-watch").build()).build()).build().toByteArray());
        PhonePairingMsg.TokenResponse reply = null;
        for (int i = 0; i < 200 && reply == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
            for (WatchNode.Sent sent : WatchNode.received) {
                PhonePairingMsg pairing = PhoneMsg.parseFrom(sent.data).getPairingMsg();
                reply = sent.path.equals("link/golf") && pairing.hasTokenResponse() ? pairing.getTokenResponse() : reply;
            }
        }

        String accounts = ProductionEnvironment.INSTANCE.getConfiguration().getBackend().getAccountBaseUrl();
        try (okhttp3.Response me = new OkHttpClient().newCall(new Request.Builder().url(accounts + "users/me")
                .header("Authorization", "Bearer " + reply.getAccessToken()).build()).execute()) {
            assertEquals(email, JsonParser.parseString(me.body().string()).getAsJsonObject().get("email").getAsString());
        }
        assertEquals(accounts, reply.getLoginApiUrl());
    }
}
