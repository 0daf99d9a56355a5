/*
 * Keeps the golf profile in step in two directions. start registers for process lifecycle events
 * and serves the watch's profile sync requests from the profile repository. Each app foreground
 * posts the pending profile update to the backend and applies the reply together with the
 * timestamp of the update that was sent.
 */
package com.obnonia.androidapp.sync

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.golf.core.data.account.user.profile.UserProfileRepositoryProvider
import app.sync.server.GolfProfileSyncDelegate
import app.sync.server.ServerSyncHandler
import app.sync2.SyncMessage
import com.obnonia.androidapp.communication.wear.WatchSyncChannel
import com.welratix.golf.data.common.remote.RemoteApi
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/** Syncs the golf profile with the backend (profile sync) and serves it to the watch. */
object IGUserProfileSynchronizer : LifecycleObserver {
    /**
     * Read anew on each access, so the provider's current repository is used.
     */
    private val profileRepository get() = UserProfileRepositoryProvider.INSTANCE.repository

    fun start() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        ServerSyncHandler(GolfProfileSyncDelegate(profileRepository), WatchSyncChannel(SyncMessage.SyncCase.GOLFPROFILESYNC))
            .syncRequestStream().subscribeOn(Schedulers.io())
            .subscribeBy(onError = ServerErrorLogger.INSTANCE)
    }

    fun startUserProfileSync() = syncUserProfileWithBackend()

    /** Sends the local profile, then keeps the server's unless the profile was edited meanwhile. */
    fun syncUserProfileWithBackend(doOnSuccess: (() -> Unit)? = null, doOnError: ((Throwable) -> Unit)? = null) {
        // The pending update is read on the io scheduler, and its timestamp is paired with the
        // server's reply so onSuccess can hand both to applyRemoteIfUnchanged. A failure at any
        // step goes to onError and then doOnError, and nothing is applied.
        Single.fromCallable { profileRepository.pendingProfileUpdate }
            .flatMap { pending ->
                RemoteApi.INSTANCE.profileRemote.syncProfile(pending.data).map { pending.timestampInMillis to it }
            }
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {
                Timber.e(it, "User profile sync failed")
                doOnError?.invoke(it)
            }, onSuccess = { (timestamp, profile) ->
                profileRepository.applyRemoteIfUnchanged(profile, timestamp)
                doOnSuccess?.invoke()
            })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() = syncUserProfileWithBackend()
}
