/*
 * Handles the user record the same way the profile synchronizer handles the profile. start
 * registers for process lifecycle events and serves the watch's user info sync requests from the
 * registration config. Each ON_START sends the cached remote user to the backend.
 */
package com.obnonia.androidapp.sync

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.account.user.RegistrationDependencies
import app.sync.server.ServerSyncHandler
import app.sync.server.UserInfoSyncDelegate
import app.sync2.SyncMessage
import com.obnonia.androidapp.communication.wear.WatchSyncChannel
import com.welratix.golf.data.common.remote.RemoteApi
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/** Syncs the user with the backend (`PATCH users/me`) and serves it to the watch. */
object IGUserSynchronizer : LifecycleObserver {
    /**
     * A getter, so each call reads the registration config current at that moment.
     */
    private val userRepository get() = RegistrationDependencies.INSTANCE.registrationConfig

    fun start() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        ServerSyncHandler(UserInfoSyncDelegate(userRepository), WatchSyncChannel(SyncMessage.SyncCase.USERINFOSYNC))
            .syncRequestStream().subscribeOn(Schedulers.io())
            .subscribeBy(onError = ServerErrorLogger.INSTANCE)
    }

    fun startUserSync() = syncWithBackend()

    /** Sends the local changes, then keeps the server's user unless the user was edited meanwhile. */
    fun syncWithBackend(doOnSuccess: (() -> Unit)? = null, doOnError: ((Throwable) -> Unit)? = null) {
        // The cache is read on the io scheduler, and its timestamp travels with the reply. This
        // way syncRemoteUserIfUnchanged receives the timestamp of the data that was sent rather
        // than of the current data. On failure only doOnError runs; the repository and doOnSuccess
        // are left alone.
        Single.fromCallable { userRepository.getRemoteUserCache() }
            .flatMap { pending ->
                RemoteApi.INSTANCE.searchRemote.updateUser(pending.data).map { pending.timestampInMillis to it }
            }
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {
                Timber.e(it, "User sync failed")
                doOnError?.invoke(it)
            }, onSuccess = { (timestamp, user) ->
                userRepository.syncRemoteUserIfUnchanged(user, timestamp)
                doOnSuccess?.invoke()
            })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() = syncWithBackend()
}
