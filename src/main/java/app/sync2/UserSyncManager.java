/*
 * Runs one round of preference sync with a remote service as an RxJava Single. It loads the local
 * preferences with their timestamp, sends the data to the remote service, then saves the response
 * together with the timestamp taken at load time. Chains are subscribed on a single-thread
 * scheduler created at class load, and results reach onSuccess or onError on the Android main
 * thread. Each call to sync disposes the chain stored by the previous call before storing its own,
 * so the earlier run stops delivering callbacks.
 */
package app.sync2;

import app.cache.timed.TimestampedData;
import app.preferences.remote.PreferencesSyncService;
import app.preferences.remote.UserPreferencesJson;

import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executors;

public final class UserSyncManager {
    /**
     * Holds the last chain started by sync, shared across calls through this static field.
     */
    private static Disposable syncSubscription;
    public static final UserSyncManager INSTANCE = new UserSyncManager();

    // Single thread so that two syncs never run at the same time
    private static final io.reactivex.Scheduler scheduler;

    private UserSyncManager() {
    }
    /**
     * Body of the fromCallable step; it runs on the single sync thread when the chain is
     * subscribed.
     */
    private static final TimestampedData loadPreferences2(kotlin.jvm.functions.Function0 loadPreferences) {
        Intrinsics.checkNotNullParameter(loadPreferences, "$loadPreferences");
        return (TimestampedData)loadPreferences.invoke();
    }
    private static final io.reactivex.SingleSource syncPreferences(PreferencesSyncService remoteDataSource, final TimestampedData preferencesWithTimestamp) {
        Intrinsics.checkNotNullParameter(remoteDataSource, "$remoteDataSource");
        Intrinsics.checkNotNullParameter(preferencesWithTimestamp, "preferencesWithTimestamp");
        io.reactivex.Single rx = remoteDataSource.syncPreferences((UserPreferencesJson)preferencesWithTimestamp.getData());

        // Pairs the load-time timestamp with the server response so the save step receives both;
        // the timestamp is not read again after the network call.
        return rx.map(response -> {
            Intrinsics.checkNotNullParameter(response, "response");
            return kotlin.TuplesKt.to(preferencesWithTimestamp.getTimestampInMillis(), response);
        });
    }
    private static final void savePreferences2(kotlin.jvm.functions.Function2 savePreferences, kotlin.Pair pair) {
        Intrinsics.checkNotNullParameter(savePreferences, "$savePreferences");
        // The pair's first item is the timestamp boxed as a Number; the second is the server
        // response.
        long lastEditionTimestampInMillisBeforeSync = ((Number)pair.getFirst()).longValue();
        UserPreferencesJson preferences = (UserPreferencesJson)pair.getSecond();
        Intrinsics.checkNotNullExpressionValue(preferences, "preferences");
        savePreferences.invoke(preferences, lastEditionTimestampInMillisBeforeSync);
    }

    public final void sync(PreferencesSyncService remoteDataSource, kotlin.jvm.functions.Function0<TimestampedData<UserPreferencesJson>> loadPreferences, kotlin.jvm.functions.Function2<? super UserPreferencesJson, ? super Long, kotlin.Unit> savePreferences, kotlin.jvm.functions.Function0<kotlin.Unit> onSuccess, kotlin.jvm.functions.Function1<? super Throwable, kotlin.Unit> onError) {
        Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
        Intrinsics.checkNotNullParameter(loadPreferences, "loadPreferences");
        Intrinsics.checkNotNullParameter(savePreferences, "savePreferences");
        timber.log.Timber.i("Syncing user with remote");
        // Any sync still held in syncSubscription has dispose() called before the new chain is built,
        // and the field is then replaced.
        Disposable subscription = syncSubscription;
        if (subscription != null) {
            subscription.dispose();
        }

        // subscribeOn puts the load step on the sync thread, and observeOn moves only the final
        // callbacks to the main thread. savePreferences therefore runs before that move, on
        // whatever thread the remote Single emits on.
        io.reactivex.Single rx = io.reactivex.Single.fromCallable(() -> loadPreferences2(loadPreferences))
        .flatMap(preferencesWithTimestamp -> syncPreferences(remoteDataSource,preferencesWithTimestamp))
        .doOnSuccess(pair -> savePreferences2(savePreferences, (kotlin.Pair) pair))
        .subscribeOn(scheduler).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(rx, "fromCallable {\n                loadPreferences()\n            }\n            // 2- Send users to server\n            .flatMap { preferencesWithTimestamp ->\n                remoteDataSource.synchronizePreferences(preferencesWithTimestamp.data)\n                    .map { response -> preferencesWithTimestamp.timestampInMillis to response }\n            }\n            // 3- update local database with response server\n            .doOnSuccess { (lastEditionTimestampInMillisBeforeSync, preferences) ->\n                savePreferences(preferences, lastEditionTimestampInMillisBeforeSync)\n            }\n            // working on an unique thread in order to keep the sync safe\n            .subscribeOn(scheduler)\n            .observeOn(AndroidSchedulers.mainThread())");
        // subscribeBy takes the error handler first; onError and onSuccess are not checked here
        // and may be null, because both handler classes test for null before calling.
        syncSubscription = SubscribersKt.subscribeBy(rx, new SyncErrorHandler(onError), new SyncSuccessHandler(onSuccess));
    }

    static {
        // The executor is created once and nothing here shuts it down, so its one thread serves
        // every sync.
        io.reactivex.Scheduler sch = Schedulers.from(Executors.newSingleThreadExecutor());
        Intrinsics.checkNotNullExpressionValue(sch, "from(Executors.newSingleThreadExecutor())");
        scheduler = sch;
    }

}
