/*
 * Syncs the local user profile with a remote source, one run at a time. Each run loads the profile
 * with its last-edit timestamp, sends it to the remote source, and passes the response plus that
 * pre-sync timestamp to the caller's save function. The work runs on a dedicated single-thread
 * scheduler, and callbacks arrive on the Android main thread. The static syncJob holds the latest
 * subscription, and starting a new sync disposes it first.
 */
package app.sync2;

import app.cache.timed.TimestampedData;

import com.welratix.golf.data.account.user.profile.remote.UserProfileJson;
import com.welratix.golf.data.account.user.profile.remote.UserProfileRemoteSource;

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

public final class ProfileSync {
    /**
     * Shared by every call. Only the most recent subscription is kept.
     */
    private static Disposable syncJob;
    public static final ProfileSync INSTANCE = new ProfileSync();
    /**
     * With a single thread, the load, remote call setup and save of overlapping syncs never run in
     * parallel.
     */
    private static final Scheduler scheduler = Schedulers.from(Executors.newSingleThreadExecutor());

    private ProfileSync() {}

    private static TimestampedData<UserProfileJson> loadTimestampedProfile(
            Function0<TimestampedData<UserProfileJson>> loadUserProfile) {
        // Runs on the scheduler thread because the chain is subscribed there.
        return loadUserProfile.invoke();
    }

    private static SingleSource<Pair<Long, UserProfileJson>> synchronizeProfile(
            UserProfileRemoteSource remoteDataSource, TimestampedData<UserProfileJson> userProfileWithTimestamp) {
        // The local timestamp is carried next to the response, so the save step knows which local
        // edit the server answered.
        return remoteDataSource.syncProfile(userProfileWithTimestamp.getData())
                .map(response -> toTimestampedResponse(userProfileWithTimestamp, response));
    }

    private static Pair<Long, UserProfileJson> toTimestampedResponse(
            TimestampedData<UserProfileJson> userProfileWithTimestamp, UserProfileJson response) {
        // The timestamp is the one read before the sync; nothing is taken from the response.
        return TuplesKt.to(userProfileWithTimestamp.getTimestampInMillis(), response);
    }

    private static void saveProfile(Function2<? super UserProfileJson, ? super Long, Unit> saveUserProfile,
            Pair<Long, UserProfileJson> result) {
        long lastEditionTimestampInMillisBeforeSync = result.component1();
        UserProfileJson userProfile = result.component2();
        // The save function takes the profile first and the timestamp second, the reverse of the
        // pair's order.
        saveUserProfile.invoke(userProfile, lastEditionTimestampInMillisBeforeSync);
    }

    public final void sync(UserProfileRemoteSource remoteDataSource,
            Function0<TimestampedData<UserProfileJson>> loadUserProfile,
            Function2<? super UserProfileJson, ? super Long, Unit> saveUserProfile,
            Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onError) {
        timber.log.Timber.i("Syncing userProfile with remote");
        // Cancel the previous sync before starting a new one
        Disposable previousSync = syncJob;
        if (previousSync != null) {
            // Its remaining callbacks are no longer delivered to this subscriber.
            previousSync.dispose();
        }
        // Nothing runs until subscribeBy subscribes below.
        Single<Pair<Long, UserProfileJson>> single = Single.fromCallable(() -> loadTimestampedProfile(loadUserProfile))
                // 2- Send golf profile to server
                .flatMap(userProfileWithTimestamp -> synchronizeProfile(remoteDataSource, userProfileWithTimestamp))
                // 3- update local database with response server
                .doOnSuccess(result -> saveProfile(saveUserProfile, result))
                // working on an unique thread in order to keep the sync safe
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread());
        // The error handler comes first and the success handler second; the returned Disposable
        // lets the next call cancel this run.
        syncJob = SubscribersKt.subscribeBy(single, new ProfileSyncErrorHandler(onError),
                new ProfileSyncSuccessHandler(onSuccess));
    }
}
