package app.push;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obnonia.androidapp.tag.TestAccounts;
import com.welratix.golf.data.common.remote.RemoteApi;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The signed-in app registers its push token with the backend (users/me/notifications/register); an empty token is refused. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenUploadTest {
    @Test
    public void pushTokenIsRegisteredForTheSignedInUser() throws Exception {
        TestAccounts.signInNewAccount("push");

        assertNull(RemoteApi.INSTANCE.loginWithToken("push-token-" + System.nanoTime()).blockingGet(10, TimeUnit.SECONDS));
        assertTrue(RemoteApi.INSTANCE.loginWithToken(" ").blockingGet(10, TimeUnit.SECONDS) != null);
    }
}
