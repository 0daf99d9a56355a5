package app.sync2;

import app.cache.timed.TimestampedData;
import app.preferences.remote.PreferencesSyncService;
import app.preferences.remote.UserPreferencesJson;

import g.a.a0.c_2;
import g.a.j0.i_2;
import g.a.k0.a;

import i.f0.d.l_2;

import java.util.concurrent.Executors;

/**
 * One sync loads local preferences, sends them to the server, saves the response with the
 * load-time timestamp, then calls onSuccess or onError.
 */
public final class UserSyncManager {
    private static c_2 syncSubscription;
    public static final UserSyncManager INSTANCE = new UserSyncManager();

    // Single thread so that two syncs never run at the same time
    private static final g.a.t scheduler;

    private UserSyncManager() {
    }
    private static final TimestampedData loadPreferences2(i.f0.c.a loadPreferences) {
        l_2.f(loadPreferences, "$loadPreferences");
        return (TimestampedData)loadPreferences.b();
    }
    private static final g.a.y syncPreferences(PreferencesSyncService remoteDataSource, final TimestampedData preferencesWithTimestamp) {
        l_2.f(remoteDataSource, "$remoteDataSource");
        l_2.f(preferencesWithTimestamp, "preferencesWithTimestamp");
        g.a.u rx = remoteDataSource.syncPreferences((UserPreferencesJson)preferencesWithTimestamp.getItem());

        return rx.t(response -> {
            l_2.f(response, "response");
            // The timestamp read at load time travels with the response, so savePreferences gets
            // the edit time as it stood before the request.
            return i.u.a(preferencesWithTimestamp.getTimestampMillis(), response);
        });
    }
    private static final void savePreferences2(i.f0.c.p savePreferences, i.o pair) {
        l_2.f(savePreferences, "$savePreferences");
        long lastEditionTimestampInMillisBeforeSync = ((Number)pair.a()).longValue();
        UserPreferencesJson preferences = (UserPreferencesJson)pair.b();
        l_2.e(preferences, "preferences");
        savePreferences.h(preferences, lastEditionTimestampInMillisBeforeSync);
    }

    /**
     * onSuccess and onError are not checked here, and the handlers skip them when null.
     */
    public final void sync(PreferencesSyncService remoteDataSource, i.f0.c.a<TimestampedData<UserPreferencesJson>> loadPreferences, i.f0.c.p<? super UserPreferencesJson, ? super Long, i.y> savePreferences, i.f0.c.a<i.y> onSuccess, i.f0.c.l_2<? super Throwable, i.y> onError) {
        l_2.f(remoteDataSource, "remoteDataSource");
        l_2.f(loadPreferences, "loadPreferences");
        l_2.f(savePreferences, "savePreferences");
        n.a.a.f("Syncing user with remote");
        // Any sync still held in syncSubscription has f() called before the new chain is built,
        // and the field is then replaced.
        c_2 subscription = syncSubscription;
        if (subscription != null) {
            subscription.f();
        }

        g.a.u rx = g.a.u.q(() -> loadPreferences2(loadPreferences))
        .m(preferencesWithTimestamp -> syncPreferences(remoteDataSource,preferencesWithTimestamp))
        .i(pair -> savePreferences2(savePreferences, (i.o) pair))
        .A(scheduler).u(g.a.z.c.a.b());
        l_2.e(rx, "fromCallable {\n                loadPreferences()\n            }\n            // 2- Send users to server\n            .flatMap { preferencesWithTimestamp ->\n                remoteDataSource.synchronizePreferences(preferencesWithTimestamp.data)\n                    .map { response -> preferencesWithTimestamp.timestampInMillis to response }\n            }\n            // 3- update local database with response server\n            .doOnSuccess { (lastEditionTimestampInMillisBeforeSync, preferences) ->\n                savePreferences(preferences, lastEditionTimestampInMillisBeforeSync)\n            }\n            // working on an unique thread in order to keep the sync safe\n            .subscribeOn(scheduler)\n            .observeOn(AndroidSchedulers.mainThread())");
        syncSubscription = i_2.h(rx, new SyncErrorHandler(onError), new SyncSuccessHandler(onSuccess));
    }

    static {
        g.a.t sch = a.b(Executors.newSingleThreadExecutor());
        l_2.e(sch, "from(Executors.newSingleThreadExecutor())");
        scheduler = sch;
    }

}
