/*
 * Process-wide holder of the app's remote data sources. Its static initializer builds the
 * production configuration, creates one shared service provider from the account, golf and debug
 * base URLs, sets up lazy delegates whose factory objects each wrap one service of that provider,
 * builds the legals source eagerly, and observes the process lifecycle. Getters return the lazily
 * built sources. The push token uploader registers again each time the app comes to the
 * foreground, and resetSynchronizers also starts the round, hole-note, player, club, profile and
 * preferences syncs.
 */
package com.welratix.golf.data.common.remote;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.obnonia.androidapp.application.WelraTixGolfApp;
import com.obnonia.androidapp.communication.NotificationBroadcaster;
import com.obnonia.androidapp.sync.IGClubSynchronizer;
import com.obnonia.androidapp.sync.IGHoleNoteSynchronizer;
import com.obnonia.androidapp.sync.IGPlayerSynchronizer;
import com.obnonia.androidapp.sync.IGRoundSynchronizer;
import com.obnonia.androidapp.sync.IGUserPreferencesSynchronizer;
import com.obnonia.androidapp.sync.IGUserProfileSynchronizer;

import com.welratix.golf.data.account.user.profile.remote.UserProfileRemoteSource;
import com.welratix.golf.data.app.config.ProductionEnvironment;
import com.welratix.golf.data.common.remote.http.RemoteServiceProvider;
import com.welratix.golf.data.course.remote.CourseSummaryRemoteDataSource;
import com.welratix.golf.data.legals.k.LegalsRemoteDataSource;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import app.config.ApplicationConfiguration;
import app.config.GetConfiguration;
import app.auth.json.AuthenticationRepository;
import app.auth.email.AccountEmailSender;
import app.sync.json2.RoundSyncClient;
import app.preferences.remote.PreferencesSyncService;
import club.dalvetec.json.ClubSyncRemoteDataSource;
import app.sync.json.PlayerSyncRepository;
import app.push.PushTokenUploader;
import app.push.remote.PushTokenRemoteSource;
import app.user.remote.UserRepository;

public final class RemoteApi implements LifecycleObserver {
    public static final RemoteApi INSTANCE = new RemoteApi();
    /**
     * Built once in the static block and read there only, to pick the base URLs.
     */
    private static final ApplicationConfiguration appConfig;
    /**
     * Every factory reads this through getApiClient, so it must be assigned before any lazy
     * delegate is read.
     */
    private static final RemoteServiceProvider apiClient;
    /**
     * Its factory reads the push token source, so reading this delegate also builds
     * syncServiceLazy.
     */
    private static final Lazy syncManagerLazy$delegate;
    private static final Lazy userServiceLazy$delegate;
    private static final Lazy accountServiceLazy$delegate;
    private static final Lazy gameServiceLazy$delegate;
    private static final Lazy syncServiceLazy$delegate;
    private static final Lazy courseRemoteLazy$delegate;
    private static final Lazy preferencesLazy$delegate;
    private static final Lazy networkLazy$delegate;
    /**
     * Built eagerly during class initialization, unlike the lazy sources.
     */
    private static final LegalsRemoteDataSource legalsRemote;
    private static final Lazy searchRemoteLazy$delegate;
    private static final Lazy scorecardRemoteLazy$delegate;
    private static final Lazy profileRemoteLazy$delegate;
    private static final Lazy pictureRemoteLazy$delegate;


    /**
     * Private so that INSTANCE stays the only object; that object is also the lifecycle observer.
     */
    private RemoteApi() {
        super();
    }

    /**
     * Static so the factory objects can reach the provider without going through INSTANCE.
     */
    public static final RemoteServiceProvider getApiClient() {
        return RemoteApi.apiClient;
    }

    private final PushTokenRemoteSource getSyncService() {
        return (PushTokenRemoteSource)RemoteApi.syncServiceLazy$delegate.getValue();
    }

    private final PushTokenUploader getSyncManager() {
        return (PushTokenUploader)RemoteApi.syncManagerLazy$delegate.getValue();
    }

    /**
     * Registers the push token and broadcasts the sign-in state change before any of the syncs
     * starts.
     */
    public final void resetSynchronizers() {
        this.getSyncManager().register();
        NotificationBroadcaster notificationBroadcaster = NotificationBroadcaster.INSTANCE;
        notificationBroadcaster.sendSignInStateNotification();
        IGRoundSynchronizer.INSTANCE.triggerHttpSync();
        // Both callbacks are optional (null).
        IGHoleNoteSynchronizer.INSTANCE.syncWithRemote(null, null);
        IGPlayerSynchronizer playerSynchronizer = IGPlayerSynchronizer.INSTANCE;
        // Mask 3 marks both optional arguments as defaulted, so the two nulls are placeholders.
        IGPlayerSynchronizer.syncPlayersDefault(null, null, 3, null);
        IGClubSynchronizer.INSTANCE.triggerSync();
        IGUserProfileSynchronizer.INSTANCE.syncUserProfileWithBackend(null, null);
        // Same defaulting call, with the synchronizer instance passed as the first argument and
        // mask 3 covering both optional arguments.
        IGUserPreferencesSynchronizer.syncWithBackendDefault(IGUserPreferencesSynchronizer.INSTANCE, null, null, 3, null);
    }

    public final AccountEmailSender getAccountRemote() {
        return (AccountEmailSender)RemoteApi.accountServiceLazy$delegate.getValue();
    }

    public final AuthenticationRepository getHttpService() {
        return (AuthenticationRepository)RemoteApi.userServiceLazy$delegate.getValue();
    }

    public final ClubSyncRemoteDataSource getGameRemote() {
        return (ClubSyncRemoteDataSource)RemoteApi.gameServiceLazy$delegate.getValue();
    }

    public final CourseSummaryRemoteDataSource getCourseRemote() {
        return (CourseSummaryRemoteDataSource)RemoteApi.courseRemoteLazy$delegate.getValue();
    }

    public final PlayerSyncRepository getNetwork() {
        return (PlayerSyncRepository)RemoteApi.networkLazy$delegate.getValue();
    }

    /**
     * Runs on every process ON_START, so the push token registers again whenever the app returns
     * to the foreground.
     */
    @OnLifecycleEvent(value=Lifecycle.Event.ON_START)
    public final void onForeground() {
        this.getSyncManager().register();
    }

    public final LegalsRemoteDataSource getLegalsRemote() {
        return RemoteApi.legalsRemote;
    }

    public final RoundSyncClient getPreferences() {
        return (RoundSyncClient)RemoteApi.preferencesLazy$delegate.getValue();
    }

    public final UserRepository getSearchRemote() {
        return (UserRepository)RemoteApi.searchRemoteLazy$delegate.getValue();
    }

    public final PreferencesSyncService getScorecardRemote() {
        return (PreferencesSyncService)RemoteApi.scorecardRemoteLazy$delegate.getValue();
    }

    public final UserProfileRemoteSource getProfileRemote() {
        return (UserProfileRemoteSource)RemoteApi.profileRemoteLazy$delegate.getValue();
    }

    /**
     * Gives callers the provider's authenticated OkHttp client for direct HTTP use.
     */
    public final okhttp3.OkHttpClient getOkHttpClient() {
        return INSTANCE.apiClient.getAuthenticatedOkHttpClient();
    }

    /**
     * Rejects a null id, then lets the provider build the picture URL from it.
     */
    public final String getPictureUrl(String pictureUuid) {
        Intrinsics.checkNotNullParameter(pictureUuid, "pictureUuid");
        return INSTANCE.apiClient.pictureUrl(pictureUuid);
    }

    /**
     * Passes the token to the uploader's postToken; the first call also builds the uploader and
     * its token source.
     */
    public final io.reactivex.Completable loginWithToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        return INSTANCE.getSyncManager().postToken(token);
    }

    // Gives the lazy factories access to the private push token source.
    public static final PushTokenRemoteSource syncServiceOf(RemoteApi provider) {
        return provider.getSyncService();
    }

    static {
        // GetConfiguration over the production environment, which resolves through ApiConfigsKt to
        // the PROD backend.
        appConfig = new GetConfiguration(ProductionEnvironment.INSTANCE).getConfiguration();
        // Needs the application instance, so RemoteApi must not be touched before WelraTixGolfApp
        // exists.
        RemoteServiceProvider remoteServiceProvider = RemoteClient.createApiService(WelraTixGolfApp.Companion.requireInstance(), appConfig.getBackend().getAccountBaseUrl(), appConfig.getBackend().getGolfBaseUrl(), appConfig.getBackend().getDebugBaseUrl());
        apiClient = remoteServiceProvider;
        // Each delegate runs its factory once, on first read, in Kotlin's default synchronized
        // mode; apiClient is set just above because every factory reads it.
        syncManagerLazy$delegate = LazyKt.lazy(SyncManagerFactory.INSTANCE);
        userServiceLazy$delegate = LazyKt.lazy(AuthRemoteFactory.INSTANCE);
        accountServiceLazy$delegate = LazyKt.lazy(AccountRemoteFactory.INSTANCE);
        gameServiceLazy$delegate = LazyKt.lazy(GameRemoteFactory.INSTANCE);
        syncServiceLazy$delegate = LazyKt.lazy(SyncServiceFactory.INSTANCE);
        courseRemoteLazy$delegate = LazyKt.lazy(CourseRemoteFactory.INSTANCE);
        searchRemoteLazy$delegate = LazyKt.lazy(SearchRemoteFactory.INSTANCE);
        networkLazy$delegate = LazyKt.lazy(NetworkRemoteFactory.INSTANCE);
        // Reads the provider's legals service right away, during class initialization.
        legalsRemote = new LegalsRemoteDataSource(RemoteApi.getApiClient().getLegalsService());
        preferencesLazy$delegate = LazyKt.lazy(PreferencesRemoteFactory.INSTANCE);
        scorecardRemoteLazy$delegate = LazyKt.lazy(ScorecardRemoteFactory.INSTANCE);
        profileRemoteLazy$delegate = LazyKt.lazy(ProfileRemoteFactory.INSTANCE);
        pictureRemoteLazy$delegate = LazyKt.lazy(PictureRemoteFactory.INSTANCE);
        // The lifecycle registry brings a new observer up to the current state, so if the process
        // has already started, onForeground runs at once; addObserver must be called on the main
        // thread.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(INSTANCE);
    }
}
