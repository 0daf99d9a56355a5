package auth.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.auth.json.TokenJson;

import com.google.gson.Gson;

import org.junit.Test;

public class AuthenticationStoreTest {
    private AuthenticationEntity row;

    @Test
    public void aSavedTokenExpiresItsLifetimeFromNow() {
        AuthenticationStore store = new AuthenticationStore(new AuthenticationDao() {
            public void insert(AuthenticationEntity auth) { row = auth; }
            public AuthenticationEntity getAuthentication() { return row; }
        });
        assertFalse(store.hasAuthentication());
        TokenJson token = new Gson().fromJson("{\"access_token\":\"a\",\"refresh_token\":\"r\",\"expires_in\":3600,\"refresh_expires_in\":86400}", TokenJson.class);
        long before = System.currentTimeMillis();
        store.saveToken(token, "golf-android");
        long after = System.currentTimeMillis();

        assertTrue(store.hasAuthentication());
        AuthenticationEntity saved = store.getAuthentication();
        assertEquals("a", saved.getAccessToken());
        assertEquals("golf-android", saved.getClientId());
        long access = saved.getAccessTokenExpirationTimestamp();
        assertTrue(access >= before + 3_600_000L && access <= after + 3_600_000L);
        assertTrue(saved.getRefreshTokenExpirationTimestamp() >= before + 86_400_000L);
    }
}
