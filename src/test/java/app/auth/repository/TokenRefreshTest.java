package app.auth.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import auth.database.AuthenticationEntity;
import com.obnonia.androidapp.model.DatabaseHolder;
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
        DatabaseHolder.Companion.getInstance().getAuthenticationDao().insert(new AuthenticationEntity(stored.getId(), stored.getAccessToken(), 0,
                stored.getRefreshToken(), stored.getRefreshTokenExpirationTimestamp(), stored.getClientId()));

        assertTrue(RemoteApi.INSTANCE.getSearchRemote().getUser().blockingGet().getEmail().startsWith("refresh"));

        AuthenticationEntity refreshed = AuthRepositoryHolder.INSTANCE.getLocalDataSource().getAuthentication();
        assertNotEquals(stored.getAccessToken(), refreshed.getAccessToken());
        assertTrue(refreshed.getAccessTokenExpirationTimestamp() > System.currentTimeMillis());
        assertEquals(stored.getClientId(), refreshed.getClientId());
    }
}
