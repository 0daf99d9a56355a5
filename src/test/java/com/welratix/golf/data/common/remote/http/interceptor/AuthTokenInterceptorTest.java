/*
 * Places AuthTokenInterceptor in front of a fake server interceptor that answers 200 only to
 * "Bearer fresh" and 401 to anything else. Every migration, refresh and server hit is appended to
 * calls, so the tests can assert the order of steps. The TokenProvider stub reads and writes
 * stored, and each call chooses whether the refresh succeeds. The cases are an expired token, a
 * rejected token whose refresh fails, and a token issued to the gateway client.
 */
package com.welratix.golf.data.common.remote.http.interceptor;

import static org.junit.Assert.assertEquals;

import app.auth.json.TokenJson;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;

/** The token interceptor in front of a server that accepts only the bearer "fresh". */
public class AuthTokenInterceptorTest {
    /**
     * Expiry 0 makes this default token count as expired in the first test. The other tests
     * replace it.
     */
    private TokenProvider.Token stored = new TokenProvider.Token("old", 0L, "refresh-1", "golf-android");
    private final List<String> calls = new ArrayList<>();
    /**
     * Counts calls to the interceptor's unauthorized callback.
     */
    private int unauthorized;

    /**
     * A refused refresh returns a 401 with an empty JSON object. A successful one parses
     * snake_case JSON into the access token "fresh" and the refresh token "refresh-2".
     */
    private retrofit2.Response<TokenJson> refresh(String refreshToken, boolean ok) {
        calls.add("refresh " + refreshToken);
        if (!ok) {
            return retrofit2.Response.error(401, ResponseBody.create("{}", MediaType.get("application/json")));
        }
        return retrofit2.Response.success(new Gson().fromJson("{\"access_token\":\"fresh\",\"refresh_token\":\"refresh-2\"}", TokenJson.class));
    }

    private Response call(boolean refreshOk) throws Exception {
        TokenProvider provider = new TokenProvider() {
            public Token getToken() { return stored; }
            public retrofit2.Response<TokenJson> refreshAccessToken(String refreshToken, String clientId) { return refresh(refreshToken, refreshOk); }
            // A saved token always gets the client id golf-android and the expiry Long.MAX_VALUE,
            // which the third test checks.
            public void saveToken(TokenJson t) { stored = new Token(t.getAccessToken(), Long.MAX_VALUE, t.getRefreshToken(), "golf-android"); }
            // A migration is logged with the old client id and then answered by the same refresh
            // stub.
            public retrofit2.Response<TokenJson> migrateToken(String clientId, String refreshToken) { calls.add("migrate from " + clientId); return refresh(refreshToken, refreshOk); }
        };
        // The auth interceptor runs first. The second interceptor ends the chain without calling
        // proceed, so no request leaves the process.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AuthTokenInterceptor(provider, () -> { unauthorized++; return kotlin.Unit.INSTANCE; }, "golf-gateway"))
                .addInterceptor(chain -> {
                    // Records the Authorization header exactly as sent, including the Bearer
                    // prefix.
                    String auth = chain.request().header("Authorization");
                    calls.add("server " + auth);
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).message("")
                            .code("Bearer fresh".equals(auth) ? 200 : 401).body(ResponseBody.create("{}", null)).build();
                }).build();
        // The URL is never contacted, since the fake interceptor answers every request.
        return client.newCall(new Request.Builder().url("http://localhost/api/1.0/users/sync").build()).execute();
    }

    @Test
    public void expiredTokenIsRefreshedSavedAndTheRequestSentWithIt() throws Exception {
        // With expiry 0 the refresh happens before any server hit, so the server sees only "fresh"
        // and answers 200.
        assertEquals(200, call(true).code());
        assertEquals(List.of("refresh refresh-1", "server Bearer fresh"), calls);
        // The rotated refresh token reached the store through saveToken.
        assertEquals("refresh-2", stored.getRefreshToken());
        assertEquals(0, unauthorized);
    }

    @Test
    public void refusedRefreshEndsTheSession() throws Exception {
        // With expiry Long.MAX_VALUE, "old" is sent unchanged first.
        stored = new TokenProvider.Token("old", Long.MAX_VALUE, "refresh-1", "golf-android");
        // The server rejects "old", the refresh is refused, and the 401 reaches the caller after
        // the unauthorized callback has run once.
        assertEquals(401, call(false).code());
        assertEquals(List.of("server Bearer old", "refresh refresh-1"), calls);
        assertEquals(1, unauthorized);
    }

    @Test
    public void aTokenOfTheGatewayClientIsExchangedForThisAppsOwn() throws Exception {
        // A token of the gateway client is first migrated, then refreshed, and only then sent, as
        // the expected order of calls shows.
        stored = new TokenProvider.Token("old", Long.MAX_VALUE, "refresh-1", "golf-gateway");
        assertEquals(200, call(true).code());
        assertEquals(List.of("migrate from golf-gateway", "refresh refresh-1", "server Bearer fresh"), calls);
        assertEquals("golf-android", stored.getClientId());
    }
}
