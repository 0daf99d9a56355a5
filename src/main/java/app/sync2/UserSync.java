/*
 * Syncs the local user record with a UserRepository, one run at a time. Each run loads the pending
 * patch with its last-edit timestamp, sends it with updateUser, and hands the returned user plus
 * that pre-sync timestamp to the caller's save function. The work runs on its own single-thread
 * scheduler, and results arrive on the Android main thread. Each new call disposes the previous
 * subscription stored in syncJob.
 */
package app.sync2;

import app.user.remote.UserJson;
import app.user.remote.UserPatchJson;
import app.user.remote.UserRepository;
import app.cache.timed.TimestampedData;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executors;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UserSync {
    /**
     * Holds only the latest subscription, shared by every call.
     */
    private static Disposable syncJob;
    public static final UserSync INSTANCE = new UserSync();
    /**
     * A separate single thread from ProfileSync, so user syncs run one after another among
     * themselves.
     */
    private static final Scheduler scheduler = Schedulers.from(Executors.newSingleThreadExecutor());

    private UserSync() {}

    private static TimestampedData<UserPatchJson> loadTimestampedUser(
            Function0<TimestampedData<UserPatchJson>> loadUser) {
        return loadUser.invoke();
    }

    private static SingleSource<Pair<Long, UserJson>> updateRemoteUser(UserRepository remoteDataSource,
            TimestampedData<UserPatchJson> timestampedUser) {
        // Destructures the loaded value into the patch and its last-edit timestamp.
        UserPatchJson user = timestampedUser.component1();
        long lastEditionTimestampInMillis = timestampedUser.component2();
        return remoteDataSource.updateUser(user)
                .map(response -> toTimestampedResponse(lastEditionTimestampInMillis, response));
    }

    /**
     * Pairs the timestamp taken before the request with the server's reply.
     */
    private static Pair<Long, UserJson> toTimestampedResponse(long lastEditionTimestampInMillis, UserJson response) {
        return TuplesKt.to(lastEditionTimestampInMillis, response);
    }

    private static void saveResponse(Function2<? super UserJson, ? super Long, Unit> saveUser,
            Pair<Long, UserJson> result) {
        long userLastEditionDateBeforeSync = result.component1();
        UserJson user = result.component2();
        // The save function receives the user first and the timestamp second.
        saveUser.invoke(user, userLastEditionDateBeforeSync);
    }

    public final void syncUser(UserRepository remoteDataSource, Function0<TimestampedData<UserPatchJson>> loadUser,
            Function2<? super UserJson, ? super Long, Unit> saveUser, Function0<Unit> onSuccess,
            Function1<? super Throwable, Unit> onError) {
        timber.log.Timber.i("Syncing user with remote");
        // Cancel the previous sync before starting a new one
        Disposable previousSync = syncJob;
        if (previousSync != null) {
            // Stops an unfinished earlier run from delivering its callbacks.
            previousSync.dispose();
        }
        Single<Pair<Long, UserJson>> single = Single.fromCallable(() -> loadTimestampedUser(loadUser))
                // 2- Send users to server
                .flatMap(timestampedUser -> updateRemoteUser(remoteDataSource, timestampedUser))
                // 3- update local database with response server
                .doOnSuccess(result -> saveResponse(saveUser, result))
                // working on an unique thread in order to keep the sync safe
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread());
        // This run's Disposable is stored so the next syncUser call can cancel it.
        syncJob = SubscribersKt.subscribeBy(single, new UserSyncErrorHandler(onError),
                new UserSyncSuccessHandler(onSuccess));
    }
}
