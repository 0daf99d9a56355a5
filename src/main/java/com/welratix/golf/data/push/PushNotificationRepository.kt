/*
 * Fetches the Firebase Cloud Messaging token and uploads it through PushTokenDataSource. Creating
 * the repository registers a process lifecycle observer, so constructing it is enough to trigger
 * uploads without any further call. The upload runs on the RxJava IO scheduler, and failures at
 * either step are only logged.
 */
package com.welratix.golf.data.push

import android.annotation.SuppressLint
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import vh.PushTokenDataSource

class PushNotificationRepository(private val dataSource: PushTokenDataSource) {

    init {
        // Re-send the push token each time the app comes to the foreground
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                fetchAndUploadToken()
            }
        })
    }

    /**
     * Hands back the data source's Completable without subscribing to it; fetchAndUploadToken is
     * what subscribes.
     */
    fun postToken(token: String): Completable {
        return dataSource.post(token)
    }

    @SuppressLint("CheckResult")
    fun fetchAndUploadToken() {
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { token ->
                postToken(token)
                    .subscribeOn(Schedulers.io())
                    .subscribeBy(onError = { throwable ->
                        Timber.d(throwable, "Failed to upload push token")
                    })
            }
            .addOnFailureListener { exception ->
                Timber.d(exception, "Failed to get push token")
            }
    }
}
