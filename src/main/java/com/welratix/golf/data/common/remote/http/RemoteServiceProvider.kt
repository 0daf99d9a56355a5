/*
 * Builds the app's HTTP stack: one base OkHttpClient is branched with newBuilder into several
 * clients that differ in their interceptor chains, and each is bound to the golf, account or debug
 * base URL through Retrofit. Every service is a lazy property, so a client or Retrofit instance is
 * only built when a service first needs it. The token interceptor is created lazily by
 * TokenManagerFactory. Its refresh and exchange calls go back through authenticationService, which
 * uses a client without that interceptor. The two shared Retrofit builders are mutated by client()
 * before each build, so that pair of calls is always done inside a lock on the builder.
 */
package com.welratix.golf.data.common.remote.http

import app.auth.email.AccountApi
import app.auth.json.AuthenticationService
import app.auth.json.TokenJson
import app.cache.store.listener.StoreListener
import club.dalvetec.json.ClubSyncService
import app.logging.Logger
import app.preferences.remote.PreferencesApi
import app.push.api.PushService
import app.push.remote.PushRegistrationApi
import app.sync.json.PlayerSyncService
import app.sync.json2.RoundSyncService
import app.sync.round.addInterceptors
import app.sync.round.network.HeaderInterceptor
import app.user.remote.UserApi
import com.google.gson.Gson
import com.welratix.golf.data.account.user.profile.remote.UserProfileApi
import com.welratix.golf.data.common.remote.http.interceptor.AppUpdateInterceptor
import com.welratix.golf.data.common.remote.http.interceptor.AuthTokenInterceptor
import com.welratix.golf.data.common.remote.http.interceptor.CompressionInterceptor
import com.welratix.golf.data.common.remote.http.interceptor.ConnectivityInterceptor
import com.welratix.golf.data.common.remote.http.interceptor.NoCacheInterceptor
import com.welratix.golf.data.common.remote.http.interceptor.QueryParamInterceptor
import com.welratix.golf.data.common.remote.http.interceptor.TokenProvider
import com.welratix.golf.data.course.remote.CourseSearchService
import com.welratix.golf.data.course.remote.CourseShootingsService
import com.welratix.golf.data.legals.LegalsService
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Holder that provides the different services for the app.
 */
class RemoteServiceProvider(
        clientId: String,
        private val accountClientId: String?,
        accountEndPoint: String,
        private val golfEndPoint: String,
        debugEndPoint: String,
        gson: Gson,
        mandatoryHeaderInterceptor: HeaderInterceptor,
        optionalQueryParamInterceptor: QueryParamInterceptor?,
        accountQueryParamInterceptor: QueryParamInterceptor?,
        golfQueryParamInterceptor: QueryParamInterceptor?,
        applicationUpdateInterceptor: AppUpdateInterceptor,
        courseInterceptor: NoCacheInterceptor,
        networkConnectionInterceptor: ConnectivityInterceptor,
        defaultAuthenticatedGzipInterceptor: CompressionInterceptor,
        courseGzipInterceptor: CompressionInterceptor,
        loggingInterceptor: Interceptor,
        remoteLoggingInterceptor: Interceptor,
        onUnauthorizedError: () -> Unit,
        saveToken: (TokenJson) -> Unit,
        loadToken: () -> TokenProvider.Token?
) {
    /**
     * Clients derived with newBuilder share this client's connection pool and dispatcher, so all
     * services reuse the same connections and thread limits.
     */
    private val okHttpClient: OkHttpClient = OkHttpClient()

    /**
     * Created once and reused by every Retrofit instance, including the debug one.
     */
    private val gsonConverterFactory = GsonConverterFactory.create(gson)
    /**
     * NullOnEmptyConverterFactory is registered before Gson, and Retrofit asks converter factories
     * in order, so it gets the first chance at golf responses; account and debug services lack it.
     */
    private val golfRetrofitBuilder = Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(gsonConverterFactory)
            .baseUrl(golfEndPoint)
    private val accountRetrofitBuilder = Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(gsonConverterFactory)
            .baseUrl(accountEndPoint)

    /**
     * listOfNotNull drops whichever query-param interceptors were not supplied and keeps the rest
     * in the listed order. OkHttp runs application interceptors in the order they are added, so
     * the header interceptor always precedes logging.
     */
    private val sharedInterceptors = listOfNotNull(
            mandatoryHeaderInterceptor,
            loggingInterceptor,
            optionalQueryParamInterceptor,
            accountQueryParamInterceptor,
            golfQueryParamInterceptor,
    ).toTypedArray()

    /**
     * The factory is passed as the lazy initializer, so the AuthTokenInterceptor is built on first
     * access. Passing this is safe here because the factory only calls back into the provider when
     * a token must be refreshed or exchanged.
     */
    private val tokenManager by lazy(TokenManagerFactory(
            saveToken,
            loadToken,
            onUnauthorizedError,
            this,
            clientId
    ))

    /**
     * The token manager is added first, so it handles each request before the shared, gzip and
     * connectivity interceptors. The two network interceptors run per network call, so they also
     * see retries and redirects.
     */
    val authenticatedOkHttpClient: OkHttpClient by lazy {
        okHttpClient.newBuilder().apply {
            readTimeout(30, TimeUnit.SECONDS)
            addInterceptor(tokenManager)
            addInterceptors(*sharedInterceptors)
            addInterceptor(defaultAuthenticatedGzipInterceptor)
            addInterceptor(networkConnectionInterceptor)
            addNetworkInterceptor(applicationUpdateInterceptor)
            addNetworkInterceptor(remoteLoggingInterceptor)
        }.build()
    }

    /**
     * This client has no token interceptor, so token requests made from inside the token manager
     * cannot re-enter it.
     */
    private val unauthenticatedAccountRetrofit: Retrofit by lazy {
        val unauthenticatedOkHttpClient = okHttpClient.newBuilder().apply {
            readTimeout(30, TimeUnit.SECONDS)
            addInterceptors(*sharedInterceptors)
            addNetworkInterceptor(applicationUpdateInterceptor)
        }.build()
        // client() mutates the shared builder. The lock keeps another lazy initializer from
        // swapping in its own client between client() and build().
        synchronized(accountRetrofitBuilder) { accountRetrofitBuilder.client(unauthenticatedOkHttpClient).build() }
    }

    /**
     * Shared by all golf services that use the default authenticated client; services needing a
     * different chain build their own Retrofit from the same builder.
     */
    private val authenticatedGolfRetrofit: Retrofit by lazy {
        val client = authenticatedOkHttpClient
        synchronized(golfRetrofitBuilder) { golfRetrofitBuilder.client(client).build() }
    }

    /**
     * Account Service
     */
    val authenticationService by lazy {
        // Unauthenticated, because the token manager itself calls this service to obtain tokens.
        unauthenticatedAccountRetrofit.create(AuthenticationService::class.java)
    }

    val configService by lazy {
        unauthenticatedAccountRetrofit.create(AccountApi::class.java)
    }

    val scorecardService by lazy {
        authenticatedGolfRetrofit.create(ClubSyncService::class.java)
    }

    /**
     * Legals Service
     */
    val legalsService by lazy {
        unauthenticatedAccountRetrofit.create(LegalsService::class.java)
    }

    /**
     * Account profile service
     */
    val accountProfileService: UserApi by lazy {
        val client = authenticatedOkHttpClient
        // Targets the account base URL but with the authenticated client, so it needs its own
        // Retrofit rather than unauthenticatedAccountRetrofit.
        synchronized(accountRetrofitBuilder) { accountRetrofitBuilder.client(client).build() }.create(UserApi::class.java)
    }

    /**
     * Media Service
     */
    val mediaService by lazy {
        authenticatedGolfRetrofit.create(PushRegistrationApi::class.java)
    }

    /**
     * Course Search Service
     */
    val courseService by lazy {
        authenticatedGolfRetrofit.create(CourseSearchService::class.java)
    }

    /**
     * Course Download Service
     */
    val courseDownloadService: CourseShootingsService by lazy {
        // Differs from the default authenticated client by using the course gzip and no-cache
        // interceptors and by omitting remote logging.
        val okHttpClientDownload = okHttpClient.newBuilder().apply {
            readTimeout(30, TimeUnit.SECONDS)
            addInterceptor(tokenManager)
            addInterceptors(*sharedInterceptors)
            addInterceptor(courseGzipInterceptor)
            addInterceptor(courseInterceptor)
            addInterceptor(networkConnectionInterceptor)
            addNetworkInterceptor(applicationUpdateInterceptor)
        }.build()
        // This local name shadows the authenticatedGolfRetrofit property; the shared golf Retrofit
        // is left untouched.
        val authenticatedGolfRetrofit = synchronized(golfRetrofitBuilder) { golfRetrofitBuilder.client(okHttpClientDownload).build() }
        authenticatedGolfRetrofit.create(CourseShootingsService::class.java)
    }

    /**
     * Settings Service
     */
    val settingsService by lazy {
        authenticatedGolfRetrofit.create(RoundSyncService::class.java)
    }

    /**
     * Feedback Service
     */
    val feedbackService by lazy {
        authenticatedGolfRetrofit.create(PlayerSyncService::class.java)
    }

    /**
     * Device Service
     */
    val deviceService by lazy {
        authenticatedGolfRetrofit.create(PreferencesApi::class.java)
    }

    val userProfileService by lazy {
        authenticatedGolfRetrofit.create(UserProfileApi::class.java)
    }

    val debugService by lazy {
        // Debug chain has no connectivity check and no network interceptors, and its Retrofit is
        // built from a fresh builder because the base URL differs.
        val okHttpClientDebug = okHttpClient.newBuilder().apply {
            readTimeout(30, TimeUnit.SECONDS)
            addInterceptor(tokenManager)
            addInterceptors(*sharedInterceptors)
            addInterceptor(defaultAuthenticatedGzipInterceptor)
        }.build()
        Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(gsonConverterFactory)
                .baseUrl(debugEndPoint)
                .client(okHttpClientDebug).build()
                .create(StoreListener::class.java)
    }

    val pictureUploadService by lazy {
        // Uses the golf base URL but carries neither the token interceptor nor gzip compression.
        val okHttpClientUpload = okHttpClient.newBuilder().apply {
            readTimeout(30, TimeUnit.SECONDS)
            addInterceptors(*sharedInterceptors)
            addNetworkInterceptor(applicationUpdateInterceptor)
        }.build()
        val authenticatedGolfRetrofit = synchronized(golfRetrofitBuilder) { golfRetrofitBuilder.client(okHttpClientUpload).build() }
        authenticatedGolfRetrofit.create(PushService::class.java)
    }

    /**
     * An empty uuid is logged and yields null instead of a URL. For example, "ab12" yields
     * "<golfEndPoint>pictures/ab12".
     */
    fun pictureUrl(pictureUuid: String): String? {
        if (pictureUuid.isEmpty()) {
            Logger.e(Exception("pictureUuid should not be empty"), "pictureUuid should not be empty")
            return null
        }
        // The path is appended with no separator, so golfEndPoint must already end with a slash
        // for the URL to be well formed.
        return "${golfEndPoint}pictures/$pictureUuid"
    }

    /**
     * Holds everything the token interceptor needs and implements Function0 so it can serve
     * directly as a lazy initializer.
     */
    private class TokenManagerFactory(
            val saveToken: (TokenJson) -> Unit,
            val loadToken: () -> TokenProvider.Token?,
            val onUnauthorizedError: () -> Unit,
            val provider: RemoteServiceProvider,
            val clientId: String
    ) : Function0<AuthTokenInterceptor> {
        /**
         * Runs once, on first access to tokenManager. The provider's accountClientId is read at
         * that moment and may be null.
         */
        override fun invoke(): AuthTokenInterceptor {
            return AuthTokenInterceptor(TokenProviderImpl(
                    RefreshTokenFunction(provider),
                    ExchangeTokenFunction(provider, clientId),
                    saveToken,
                    loadToken
            ),
                    onUnauthorizedError,
                    provider.accountClientId
            )
        }

        /**
         * Called with the stored refresh token. It sends a refresh_token grant through the
         * unauthenticated account service, and execute blocks the calling thread, which here is
         * the thread running the interceptor chain.
         */
        private class RefreshTokenFunction(private val provider: RemoteServiceProvider) : Function2<String, String, Response<TokenJson>> {
            override fun invoke(refreshToken: String, clientId: String): Response<TokenJson> {
                return provider.authenticationService.getToken(clientId, null, "refresh_token", null, null, refreshToken).execute()
            }
        }

        private class ExchangeTokenFunction(
                private val provider: RemoteServiceProvider,
                private val clientId: String
        ) : Function2<String, String, Response<TokenJson>> {

            /**
             * sourceClientId and the token come from the caller, while the target client id is the
             * one this provider was constructed with; the grant type is likewise refresh_token.
             */
            override fun invoke(sourceClientId: String, token: String): Response<TokenJson> {

                return provider.authenticationService
                        .exchangeToken(sourceClientId, clientId, token, "refresh_token")
                        .execute()
            }
        }
    }
}
