/*
 * Keeps a paired watch informed about the phone by advertising Wear capabilities and sending
 * PhoneMsg protobuf bytes through WearMessenger. init must run first because it assigns the
 * lateinit capabilityClient and starts observing the user, so every user emission pushes the
 * current sign-in state to the watch. Sync timestamps are read from the database and sync
 * repositories only when a caller subscribes to the Completable from buildAndSendSyncMessage. The
 * foreground capability follows the process lifecycle, and fire-and-forget sends run on the io
 * scheduler and only log their outcome.
 */
package com.obnonia.androidapp.communication

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.account.user.RegistrationDependencies
import sync.state.SyncStateExtensionsKt
import app.config.GetConfiguration
import app.shared.core.proto.PhoneMsg
import app.shared.core.proto.PhonePairingMsg
import app.sync2.SyncTimestamps
import app.util.kotlin.CoroutineScopeKt.appScope
import app.sync.features.SyncFeatures
import app.wear.connection.ConnectionState
import app.wear.connection.WearConnectionManager
import com.obnonia.synckotlin.sync.SyncStateKt
import com.obnonia.androidapp.communication.wear.WearMessenger
import com.obnonia.androidapp.model.DatabaseHolder
import com.obnonia.androidapp.sync.SyncRepositoryHolder
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.Wearable
import com.welratix.golf.data.app.config.ProductionEnvironment
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import timber.log.Timber

@SuppressLint("StaticFieldLeak")
object NotificationBroadcaster {

    /**
     * Assigned only in init; any capability call made before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var capabilityClient: CapabilityClient

    private val appConfigSource = GetConfiguration(ProductionEnvironment.INSTANCE)

    private val userRepository = RegistrationDependencies.INSTANCE.registrationConfig
    private val disposables = CompositeDisposable()
    private val scope = appScope()

    /**
     * The proto fields are filled by position, not by meaning: clubs go into createdAt, rounds
     * into updatedAt, user into deletedAt, preferences into syncedAt and profile into expiresAt.
     * The watch must read them with the same mapping.
     */
    private fun buildSyncTimestampsMessage(localSyncEnabled: Boolean): ByteArray {
        Timber.v("Broadcast latest timestamps with localSync=$localSyncEnabled")
        val repositories = SyncRepositoryHolder.INSTANCE.repositories

        // localSyncEnabled is passed to each selector so that it can choose which of the stored
        // timestamps to report.
        val localClubsTimestamp = SyncStateExtensionsKt.selectListTimestamp(
            SyncStateKt.toSyncStateAdapter(DatabaseHolder.requireDatabase().getClubSyncStateDao().syncSession).state,
            localSyncEnabled)
        val localRoundsTimestamp = SyncStateExtensionsKt.selectListTimestamp(
            SyncStateKt.toSyncStateAdapter(DatabaseHolder.requireDatabase().getRoundSyncStateDao().syncController).state,
            localSyncEnabled)
        // Unlike the other four values, the user timestamp is always the backend one and ignores
        // localSyncEnabled.
        val localUserTimestamp = repositories.userDataSource.syncState.backendTimestamp
        val preferencesLocalTimestamp = SyncStateExtensionsKt.selectSyncTimestamp(repositories.userPreferencesDataSource.syncState, localSyncEnabled)
        val userProfileLocalTimestamp = SyncStateExtensionsKt.selectSyncTimestamp(repositories.userProfileDataSource.syncState, localSyncEnabled)

        val syncMessage = SyncTimestamps.newBuilder()
            .setCreatedAt(localClubsTimestamp)
            .setUpdatedAt(localRoundsTimestamp)
            .setDeletedAt(localUserTimestamp)
            .setSyncedAt(preferencesLocalTimestamp)
            .setExpiresAt(userProfileLocalTimestamp)
            .build()

        return PhoneMsg.newBuilder().setLatestSyncTimestamps(syncMessage).build().toByteArray()
    }

    /**
     * fromCallable delays the database reads until subscription and turns any exception thrown
     * while building into onError.
     */
    private fun buildSyncMessage(localSyncEnabled: Boolean) =
        Single.fromCallable { buildSyncTimestampsMessage(localSyncEnabled) }

    // Used when the watch does not support JWT token pairing
    private fun phoneSignedInLegacyMessage(signedIn: Boolean): ByteArray {
        // The legacy format carries the backend base URL from configuration along with the
        // signed-in flag.
        val phoneSignedInMessage = PhonePairingMsg.LegacyParingPhoneSignedIn.newBuilder()
            .setSignedIn(signedIn)
            .setServerUrl(appConfigSource.configuration.backend.golfBaseUrl)
            .build()
        return PhoneMsg.newBuilder()
            .setPairingMsg(
                PhonePairingMsg.newBuilder()
                    .setLegacyParingPhoneSignedIn(phoneSignedInMessage)
                    .build()
            )
            .build()
            .toByteArray()
    }

    private suspend fun phoneSignedInMessage(signedIn: Boolean): ByteArray {
        val phoneSignInStatus = PhonePairingMsg.PhoneSignInStatus.newBuilder().setSignedIn(signedIn)
        if (signedIn) {
            // The user id is set only when signed in; a null email is sent as an empty string
            // because of orEmpty.
            phoneSignInStatus.setUserId(userRepository.getUserEmail().orEmpty())
        }
        return PhoneMsg.newBuilder()
            .setPairingMsg(
                PhonePairingMsg.newBuilder()
                    .setPhoneSignInStatus(phoneSignInStatus.build())
                    .build()
            )
            .build()
            .toByteArray()
    }

    @SuppressLint("CheckResult")
    private suspend fun sendPhoneSignedInNotification(signedIn: Boolean) {
        // Watches without JWT token support get the legacy pairing message; otherwise the status
        // message is sent.
        val byteArray = if (!SyncFeatures.Companion.instance.hasJwtToken()) {
            phoneSignedInLegacyMessage(signedIn)
        } else {
            phoneSignedInMessage(signedIn)
        }
        // The returned subscription is dropped, which is why CheckResult is suppressed; a failed
        // send is logged and not retried.
        val correspondingState = WearMessenger.sendBytes(byteArray).subscribeOn(Schedulers.io())
        correspondingState.subscribeBy(
            { Timber.e(it, "error notifying connected watch") },
            { Timber.d("success notifying connected watch") }
        )
    }

    // Only the Data Layer transport carries the message; otherwise completes immediately
    private fun sendToWatchIfSupported(it: ByteArray) =
        if (WearConnectionManager.INSTANCE.currentTransport() is ConnectionState.DataLayer) {
            WearMessenger.sendBytes(it)
        } else {
            Completable.complete()
        }

    @SuppressLint("CheckResult")
    fun sendSupportedFeatures() {
        // The feature set comes straight from the app configuration, so the watch learns what this
        // build can sync.
        val supportedFeatures = PhoneMsg.SupportedFeatures.newBuilder()
            .setFeatures(appConfigSource.configuration.syncSupportedFeatures)
            .build()

        val array = PhoneMsg.newBuilder()
            .setSupportedFeatures(supportedFeatures)
            .build().toByteArray()

        val correspondingState = WearMessenger.sendBytes(array).subscribeOn(Schedulers.io())
        correspondingState.subscribeBy(
            { Timber.e(it, "SyncClient -  error notifying connected watch") },
            { Timber.d("SyncClient -  success notifying connected watch") }
        )
    }

    fun init(context: Context) {
        capabilityClient = Wearable.getCapabilityClient(context)
        // Both capabilities stay registered for as long as the app is installed and running,
        // whatever the sign-in state is.
        capabilityClient.addLocalCapability("com.welratix.golf")
        capabilityClient.addLocalCapability("mobile_app_installed")
        // Each user emission re-sends the sign-in state, so a sign-out or a finished profile
        // reaches the watch without any further call.
        disposables += userRepository.observeUser().observeOn(Schedulers.io())
            .subscribeBy(
                onError = { Timber.e("Error observing the user") },
                onNext = {
                    sendSignInStateNotification()
                }
            )

        // Clearing the foreground capability first removes a stale value; adding the observer
        // replays onStart at once if the process is already started, which restores it.
        capabilityClient.removeLocalCapability("com.welratix.golf.foreground")

        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // mark the phone as available
                capabilityClient.addLocalCapability("com.welratix.golf.foreground")
            }

            override fun onStop(owner: LifecycleOwner) {
                // mark the phone as not available
                capabilityClient.removeLocalCapability("com.welratix.golf.foreground")
            }
        })
    }

    fun sendSignInStateNotification() {
        scope.launch {
            // The phone counts as signed in only when the user is both signed in and complete. For
            // example, a signed-in but incomplete user removes mobile_app_signed_in and sends
            // false.
            if (!userRepository.isSignedIn() || !userRepository.isUserComplete()) {
                capabilityClient.removeLocalCapability("mobile_app_signed_in")
                sendPhoneSignedInNotification(false)
            } else {
                capabilityClient.addLocalCapability("mobile_app_signed_in")
                sendPhoneSignedInNotification(true)
            }
        }
    }

    /**
     * Nothing is built or sent until the caller subscribes. The database reads still run when the
     * transport is not the Data Layer, and the result is then discarded.
     */
    fun buildAndSendSyncMessage(localSyncEnabled: Boolean) =
        buildSyncMessage(localSyncEnabled).flatMapCompletable { sendToWatchIfSupported(it) }
}
