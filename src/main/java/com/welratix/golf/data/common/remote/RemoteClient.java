/*
 * Builds the app's remote service provider and backs its token storage. buildApiService wraps the
 * application in callbacks for accept language, update prompts and unauthorized responses. It
 * builds an HttpClient from fixed identity values and hands everything to
 * ServiceFactoryKt.createService together with the two token function objects. Those objects call
 * back into loadToken and storeToken, which read and write the authentication record in the local
 * auth data source.
 */
package com.welratix.golf.data.common.remote;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.obnonia.androidapp.application.WelraTixGolfApp;
import com.obnonia.androidapp.tag.UpdateActivity;
import com.obnonia.androidapp.utils.ChinaBuildInfo;
import com.welratix.golf.R;
import com.welratix.golf.data.common.remote.http.ConnectivityWatcher;
import com.welratix.golf.data.common.remote.http.HttpClient;
import com.welratix.golf.data.common.remote.http.RemoteServiceProvider;
import com.welratix.golf.data.common.remote.http.ServiceFactoryKt;
import com.welratix.golf.data.common.remote.http.interceptor.TokenProvider;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import shared.golf.core.android.network.ContextExtensions;
import app.auth.repository.AuthRepositoryHolder;
import auth.database.AuthenticationEntity;
import app.auth.json.TokenJson;

public final class RemoteClient {
    /**
     * Set once by the static initializer and passed to HttpClient as its userAgent, not as a
     * device id.
     */
    private static final String deviceId;

    /**
     * Returns null when no authentication record is stored; LoadTokenReference calls this on every
     * token request.
     */
    public static final TokenProvider.Token loadToken() {
        return loadStoredToken();
    }

    public static final void storeToken(TokenJson tokenJson) {
        saveToken(tokenJson);
    }

    /**
     * The three strings are passed on unchanged as the account, golf and debug endpoints, in that
     * order.
     */
    public static final RemoteServiceProvider createApiService(WelraTixGolfApp welraTixGolfApp, String str, String str2, String str3) {
        return buildApiService(welraTixGolfApp, str, str2, str3);
    }

    /**
     * Every call builds a new client; only the two suppliers vary, and the client id
     * "golf-android" matches the one saveToken stores tokens under.
     */
    private static final HttpClient createHttpClient(kotlin.jvm.functions.Function0<String> installId, kotlin.jvm.functions.Function0<String> acceptLanguage) {
        return new HttpClient(
                "golf-android",
                "YOUR_HMAC_CLIENT_ID",
                installId, deviceId,
                acceptLanguage, new HttpClient.Application(
                    "com.example.golf", "2.3.1-le", HttpClient.Application.Platform.ANDROID
                )
        );
    }

    /**
     * The callbacks built here but the update ones (the running application opens that screen) capture welraTixGolfApp, so the provider holds a
     * reference to the application.
     */
    private static final RemoteServiceProvider buildApiService(WelraTixGolfApp welraTixGolfApp, String accountEndPoint, String golfEndPoint, String debugEndPoint) {
        Context applicationContext = welraTixGolfApp.getApplicationContext();
        // Fails fast with an exception if the application returns no context, before any callback
        // or watcher is built.
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");

        // getString runs on every call to invoke(), so the value follows the current resources and is
        // not fixed at build time.
        final class AcceptLanguageProvider extends Lambda<String> implements kotlin.jvm.functions.Function0<String> {
            AcceptLanguageProvider() {
                super(0);
            }

            @Override
            public final String invoke() {
                String string = welraTixGolfApp.getString(R.string.accept_language);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.accept_language)");
                return string;
            }
        }

        // Soft and hard update differ only in the boolean passed to UpdateActivity.start: false
        // here, true in HardUpdateCallback.
        final class SoftUpdateCallback extends Lambda implements kotlin.jvm.functions.Function0 {
            SoftUpdateCallback() {
                super(0);
            }

            public final void openSoftUpdate() {
                UpdateActivity.Companion.start(WelraTixGolfApp.Companion.requireInstance(), false);
            }

            @Override
            public Object invoke() {
                openSoftUpdate();
                return Unit.INSTANCE;
            }
        }

        final class HardUpdateCallback extends Lambda implements kotlin.jvm.functions.Function0 {
            HardUpdateCallback() {
                super(0);
            }

            public final void openHardUpdate() {
                UpdateActivity.Companion.start(WelraTixGolfApp.Companion.requireInstance(), true);
            }

            @Override
            public Object invoke() {
                openHardUpdate();
                return Unit.INSTANCE;
            }
        }

        final class UnauthorizedCallback extends Lambda implements kotlin.jvm.functions.Function0 {
            UnauthorizedCallback() {
                super(0);
            }

            public final void handleUnauthorized() {
                // Invoked as the factory's onUnauthorizedError callback; it only starts a
                // background sync on the captured application.
                welraTixGolfApp.syncInBackground();
            }

            @Override
            public Object invoke() {
                handleUnauthorized();
                return Unit.INSTANCE;
            }
        }

        // The three nulls fill the hook parameters and must stay null, since createService fails
        // on any non-null hook; "golf-gateway" becomes the gateway client id.
        return ServiceFactoryKt.createService(
                new ConnectivityWatcher(ContextExtensions.getConnectivityManager(applicationContext)),
                accountEndPoint,
                golfEndPoint,
                debugEndPoint,
                createHttpClient(InstallIdSupplier.INSTANCE, new AcceptLanguageProvider()),
                new SoftUpdateCallback(),
                new HardUpdateCallback(),
                new UnauthorizedCallback(),
                SaveTokenReference.INSTANCE,
                LoadTokenReference.INSTANCE,
                null, null, null,
                "golf-gateway"
        );
    }

    private static final TokenProvider.Token loadStoredToken() {
        AuthenticationEntity authentication = AuthRepositoryHolder.INSTANCE.getLocalDataSource().getAuthentication();
        // No stored record means no token, not an error.
        if (authentication == null) {
            return null;
        }
        return toTokenResult(authentication);
    }

    private static final void saveToken(TokenJson tokenJson) {
        // Tokens are saved under the client id "golf-android", the same id createHttpClient gives
        // the HttpClient.
        AuthRepositoryHolder.INSTANCE.getLocalDataSource().saveToken(tokenJson, "golf-android");
    }

    private static final TokenProvider.Token toTokenResult(AuthenticationEntity authenticationEntity) {
        String accessToken = authenticationEntity.getAccessToken();
        long accessTokenExpirationTimestamp = authenticationEntity.getAccessTokenExpirationTimestamp();
        String refreshToken = authenticationEntity.getRefreshToken();
        // A record without a refresh token throws here, so loadToken never returns a token with a
        // null refresh token.
        Intrinsics.checkNotNull(refreshToken);
        return new TokenProvider.Token(accessToken, accessTokenExpirationTimestamp, refreshToken, authenticationEntity.getClientId());
    }

    static {
        // Runs once when the class loads, before any method here can use deviceId.
        deviceId = ChinaBuildInfo.getUserAgent();
    }
}
