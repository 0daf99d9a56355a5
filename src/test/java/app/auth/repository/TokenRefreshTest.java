package app.auth.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import auth.database.AuthenticationEntity;
import app.auth.json.TokenJson;
import com.google.gson.Gson;
import com.obnonia.androidapp.tag.TestAccounts;
import com.welratix.golf.data.common.remote.RemoteApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An expired access token is refreshed by the app's HTTP client before its call, and the new one is stored for the next. */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {
    @Test
    public void expiredTokenIsRefreshedAndStored() throws Exception {
        TestAccounts.signInNewAccount("refresh");
        AuthenticationEntity stored = AuthRepositoryHolder.INSTANCE.getLocalDataSource().getAuthentication();
        // Stored again as a token that expired a minute ago.
        AuthRepositoryHolder.INSTANCE.getLocalDataSource().saveToken(new Gson().fromJson("{\"access_token\":\"" + stored.getAccessToken()
                + "\",\"expires_in\":-60,\"refresh_token\":\"" + stored.getRefreshToken() + "\",\"refresh_expires_in\":3600}", TokenJson.class), stored.getClientId());

        assertTrue(RemoteApi.INSTANCE.getSearchRemote().getUser().blockingGet().getEmail().startsWith("refresh"));

        AuthenticationEntity refreshed = AuthRepositoryHolder.INSTANCE.getLocalDataSource().getAuthentication();
        assertNotEquals(stored.getAccessToken(), refreshed.getAccessToken());
        assertTrue(refreshed.getAccessTokenExpirationTimestamp() > System.currentTimeMillis());
        assertEquals(stored.getClientId(), refreshed.getClientId());
    }
}
