/*
 * Authorizes each request with the stored access token and renews that token when needed. A token
 * whose client ID equals clientId is migrated under migrationLock. Otherwise an unexpired token is
 * tried first, and an expired or 401-rejected one is refreshed under refreshLock. With no stored
 * token, or when renewal fails, the caller gets a locally built 401 response.
 */
package com.welratix.golf.data.common.remote.http.interceptor;

import app.auth.json.TokenJson;

import com.welratix.golf.data.common.remote.http.NetworkStatusCodes;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Response;

import timber.log.Timber;

public final class AuthTokenInterceptor implements Interceptor {
    private final TokenProvider tokenProvider;
    private final Function0<Unit> onUnauthorizedError;
    private final String clientId;
    /**
     * The two locks are separate, so a migration and a refresh can run at the same time; each lock
     * only serializes renewals of its own kind.
     */
    private final Object migrationLock;
    private final Object refreshLock;

    /**
     * @param onUnauthorizedError notify that the token could not be refreshed, in order to ask for a login
     */
    public AuthTokenInterceptor(TokenProvider tokenProvider, Function0<Unit> onUnauthorizedError, String clientId) {
        this.tokenProvider = tokenProvider;
        this.onUnauthorizedError = onUnauthorizedError;
        this.clientId = clientId;
        migrationLock = new Object();
        refreshLock = new Object();
    }

    private TokenProvider.Token getCurrentToken() {
        return tokenProvider.getToken();
    }

    private Response proceedWithToken(Interceptor.Chain chain, String accessToken) throws IOException {
        return chain.proceed(AuthRequests.withBearerToken(chain.request(), accessToken));
    }

    // Only the first request holding the lock refreshes a token; the others reuse the saved one
    private Response refreshAndProceed(Interceptor.Chain chain, Object lock, String accessToken,
            Function1<? super String, retrofit2.Response<TokenJson>> refreshTokenRequest) throws IOException {
        synchronized (lock) {
            // The token is read again inside the lock because another thread may have renewed it
            // while this one waited.
            TokenProvider.Token current = getCurrentToken();
            if (current == null) {
                return AuthRequests.unauthorizedResponse(chain);
            }
            String newAccessToken;
            // Equal tokens mean no one has renewed yet, so this thread calls the server. Example:
            // requests A and B both fail with token T1. A refreshes to T2 and saves it, then B
            // sees T2 differs from T1 and resends with T2 without a second refresh.
            if (Intrinsics.areEqual(current.getAccessToken(), accessToken)) {
                Timber.d("Get a new token and process the request");
                retrofit2.Response<TokenJson> refreshResponse = refreshTokenRequest.invoke(current.getRefreshToken());
                if (!refreshResponse.isSuccessful()) {
                    Timber.e("Refreshing token failed : " + refreshResponse);
                    // Only the session-expired status asks for a new login; any other failure just
                    // yields a 401 for this request.
                    if (refreshResponse.code() == NetworkStatusCodes.INSTANCE.sessionExpired()) {
                        onUnauthorizedError.invoke();
                    }
                    return AuthRequests.unauthorizedResponse(chain);
                }
                TokenJson body = refreshResponse.body();
                Intrinsics.checkNotNull(body);
                tokenProvider.saveToken(body);
                newAccessToken = body.getAccessToken();
            } else {
                newAccessToken = current.getAccessToken();
            }
            // The request is sent while the lock is still held, so other waiters on the same lock
            // queue behind this network call.
            return proceedWithToken(chain, newAccessToken);
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        TokenProvider.Token current = getCurrentToken();
        if (current == null) {
            return AuthRequests.unauthorizedResponse(chain);
        }
        if (Intrinsics.areEqual(current.getClientId(), clientId)) {
            Timber.d("Migrate the token to the new client ID and process the request");
            return refreshAndProceed(chain, migrationLock, current.getAccessToken(),
                    refreshToken -> tokenProvider.migrateToken(clientId, refreshToken));
        }
        if (!current.isExpired()) {
            Response response = proceedWithToken(chain, current.getAccessToken());
            // Any status other than 401 is returned as is. A 401 is closed to free its connection
            // before the token is refreshed and the request is resent.
            if (response.code() != NetworkStatusCodes.INSTANCE.unauthorized()) {
                return response;
            }
            response.close();
        }
        Timber.d("Refresh token and process the request");
        // The lambda uses the client ID of the token read at entry, not the configured clientId.
        return refreshAndProceed(chain, refreshLock, current.getAccessToken(),
                refreshToken -> tokenProvider.refreshAccessToken(refreshToken, current.getClientId()));
    }
}
