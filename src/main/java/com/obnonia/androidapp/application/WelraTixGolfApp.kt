/*
 * Sets up the app's main process: logging, RxJava hooks, storage and wear singletons, and the
 * synchronizers, all in a fixed order in onCreate. It then watches network availability, and each
 * time the network comes up it runs syncAllData, which runs seven synchronizers and fails unless
 * all of them succeed. The companion holds the single instance, and its static accessors throw
 * until onCreate has set it. syncInBackground wipes the local session on an IO thread and then
 * restarts the app on the main thread.
 */
package com.obnonia.androidapp.application

import android.net.ConnectivityManager
import android.os.Looper
import app.golf.shotview.IGClubCollection
import app.util.CourseFiles
import app.ids.AppPreferences
import app.cache.store.PreferenceHolder
import app.util.kotlin.AppDispatchers
import app.util.kotlin.CoroutineScopeKt.runOnBackground
import app.wear.connection.WearConnectionManager
import app.wear.transport.NearbyNodeSource
import app.wear.transport.ConnectivityObserverKt
import app.geo.CrashlyticsTree
import app.geo.ProcessUtils
import app.shared.platform.util.resultSingle
import app.shared.platform.util.resultSingleCreate
import app.tracking.core.Tracker
import com.obnonia.androidapp.communication.NotificationBroadcaster
import com.obnonia.androidapp.communication.wear.WearMessenger
import com.obnonia.androidapp.data.SettingsWatcher
import com.obnonia.androidapp.manager.LocationManager
import com.obnonia.androidapp.model.DatabaseHolder
import com.obnonia.androidapp.pushnotif.TimestampsWatcher
import com.obnonia.androidapp.sync.IGClubSynchronizer
import com.obnonia.androidapp.sync.IGHoleNoteSynchronizer
import com.obnonia.androidapp.sync.IGPlayerSynchronizer
import com.obnonia.androidapp.sync.IGRoundSynchronizer
import com.obnonia.androidapp.sync.IGUserPreferencesSynchronizer
import com.obnonia.androidapp.sync.IGUserProfileSynchronizer
import com.obnonia.androidapp.sync.IGUserSynchronizer
import com.obnonia.androidapp.utils.ChinaBuildInfo
import com.google.android.gms.wearable.Wearable
import com.welratix.golf.R
import com.welratix.golf.ui.sign.social.GoogleSignInManager
import com.welratix.golf.common.android.activity.RestartActivity
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.Callable

class WelraTixGolfApp : WelraTixGolfBaseApplication() {
    /**
     * Holds the network-availability subscription made at the end of onCreate.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()

        // In any other process nothing below runs, not even the instance assignment, so
        // requireInstance throws there.
        if (!ProcessUtils.isMainProcess(this)) return

        // Canary builds log through Timber's debug tree; every other build logs through
        // CrashlyticsTree.
        Timber.plant(if (ChinaBuildInfo.isCanaryBuild()) Timber.DebugTree() else CrashlyticsTree())

        // Sends errors that RxJava cannot deliver to a subscriber to Timber.
        RxJavaPlugins.setErrorHandler(::logError)
        // The handler runs when AndroidSchedulers first builds its main-thread scheduler, so it
        // must be set before anything uses that scheduler.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(::mainThreadScheduler)
        runOnBackground(AppDispatchers.instance)

        // This is set before the singletons below start, so requireInstance already works if any
        // of them calls it.
        instance = this
        LocationManager.INSTANCE.init(this)
        CourseFiles.init(this)
        DatabaseHolder.init(this)
        PreferenceHolder.init(this)
        // Feeds the nearby wear nodes found through the capability client into the connection
        // manager.
        WearConnectionManager.INSTANCE.observeDataLayerNodes(
            NearbyNodeSource.INSTANCE.nearbyNodes(
                Wearable.getCapabilityClient(applicationContext)
            )
        )
        WearMessenger.start(applicationContext)
        NotificationBroadcaster.init(applicationContext)
        TimestampsWatcher.start()
        IGRoundSynchronizer.INSTANCE.startSyncServer()
        IGClubSynchronizer.startSyncServer()
        IGPlayerSynchronizer.INSTANCE.register()
        IGUserSynchronizer.start()
        IGUserProfileSynchronizer.start()
        IGUserPreferencesSynchronizer.INSTANCE.startItemSync()
        IGHoleNoteSynchronizer.register()
        IGClubCollection.INSTANCE.loadClubs()
        SettingsWatcher.INSTANCE.register()
        Analytics.init(this)

        // Reports every connectivity change and reacts whenever the network becomes available
        val connectivity = ConnectivityObserverKt.observeNetworkAvailability(connectivityManager)
            .distinctUntilChanged()
            .doOnNext { reportConnectivity(it) }
            .filter { isConnected(it) }

        // Each false-to-true change of availability starts a fresh syncAllData. Its failure is
        // only logged, and its subscription is not kept in disposables.
        disposables.add(connectivity.subscribeBy(onError = Timber::e, onNext = { syncAllData().subscribeBy(onError = Timber::e) }))
    }

    /**
     * Resolved on first use, which is the connectivity observer in onCreate.
     */
    private val connectivityManager by lazy {
        getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Returns at once. The wipe and the restart happen later on the IO scheduler.
     */
    fun syncInBackground() {
        Schedulers.io().scheduleDirect { resetAndRestart() }
    }

    /**
     * Singles.zip waits for all seven Boolean results and packs them in argument order (round,
     * club, user, preferences, profile, player, hole note). If any source errors, the whole zip
     * errors. checkSyncResults turns any false into an error. ignoreElement drops the Boolean, so
     * the Completable either completes or errors.
     */
    fun syncAllData(): Completable {
        return Singles.zip(
            resultSingle { IGRoundSynchronizer.syncWithRemote() },
            resultSingle { IGClubSynchronizer.syncWithRemote() },
            resultSingleCreate { onSuccess, onError ->
                IGUserSynchronizer.syncWithBackend(doOnSuccess = onSuccess, doOnError = onError)
            },
            resultSingleCreate { onSuccess, onError ->
                IGUserPreferencesSynchronizer.INSTANCE.syncWithBackend(onSuccess, onError)
            },
            resultSingleCreate { onSuccess, onError ->
                IGUserProfileSynchronizer.syncUserProfileWithBackend(doOnSuccess = onSuccess, doOnError = onError)
            },
            resultSingleCreate { onSuccess, onError ->
                IGPlayerSynchronizer.syncWithRemote(onSuccess, onError)
            },
            resultSingleCreate { onSuccess, onError ->
                IGHoleNoteSynchronizer.syncWithRemote(doOnSuccess = onSuccess, doOnError = onError)
            },
            ::Septuple
        ).map(::checkSyncResults).ignoreElement()
    }

    companion object {
        /**
         * Stays null until onCreate passes the main-process check.
         */
        private var instance: WelraTixGolfApp? = null

        /**
         * Throws IllegalStateException when called before onCreate or outside the main process.
         * The three accessors below all go through this check.
         */
        @JvmStatic
        fun requireInstance(): WelraTixGolfApp {
            instance?.let { return it }

            throw IllegalStateException("Not yet initialized")
        }

        @JvmStatic fun getInstance(): WelraTixGolfApp = requireInstance()
        @JvmStatic fun requireApp(): WelraTixGolfApp = requireInstance()
        @JvmStatic fun getAppContext(): android.content.Context = requireInstance().applicationContext

        /**
         * The wipe runs on the caller's thread, which is IO when called from syncInBackground. The
         * restart is posted to the main thread only after the wipe returns.
         */
        private fun WelraTixGolfApp.resetAndRestart() {
            resetSession()
            AndroidSchedulers.mainThread().scheduleDirect { restartApp() }
        }

        /**
         * Clears tracker state, both preference stores, every database table and the course files,
         * then signs out of Google. An exception in any step skips the steps after it.
         */
        private fun WelraTixGolfApp.resetSession() {
            Tracker.getInstance().resetRound(null)
            Tracker.getInstance().clearSession()
            AppPreferences.clear()
            DatabaseHolder.requireDatabase().clearAllTables()
            CourseFiles.clearCourses()
            PreferenceHolder.instance.clear()
            GoogleSignInManager(this, getString(R.string.google_signin_server_key)).signOut()
        }

        private fun logError(e: Throwable) = Timber.e(e)

        /**
         * Ignores the default scheduler offered in s. It builds one on the main looper with async
         * set to true, so posted messages are marked asynchronous.
         */
        private fun mainThreadScheduler(s: Callable<Scheduler>): Scheduler {
            val looper = Looper.getMainLooper()
            return AndroidSchedulers.from(looper, true)
        }

        /**
         * Enables HTTP on the wear connection manager while the network is available and disables
         * it otherwise.
         */
        private fun reportConnectivity(connected: Boolean) {
            WearConnectionManager.INSTANCE.setHttpEnabled(connected)
        }

        /**
         * Used as a filter, so only true values pass.
         */
        private fun isConnected(connected: Boolean): Boolean {
            return connected
        }

        /**
         * If all seven flags are true, this returns true. If only the club flag is false, it
         * throws "Sync failed: … clubSync:false …", which becomes the error of syncAllData.
         */
        private fun checkSyncResults(results: Septuple<Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean>): Boolean {
            val (roundSyncIsSuccess, clubSyncIsSuccess, userSyncIsSuccess, userPreferencesIsSuccess,
                userProfileIsSuccess, playerSyncIsSuccess, holeNoteSyncIsSuccess) = results

            when {
                roundSyncIsSuccess && clubSyncIsSuccess && userSyncIsSuccess
                        && userProfileIsSuccess && userPreferencesIsSuccess
                        && playerSyncIsSuccess && holeNoteSyncIsSuccess -> return true
            }

            throw Exception("Sync failed: roundSync:$roundSyncIsSuccess | clubSync:$clubSyncIsSuccess | userSync:$userSyncIsSuccess | userPreferencesSync:$userPreferencesIsSuccess | userProfileSync:$userProfileIsSuccess | holeNote:$holeNoteSyncIsSuccess | player:$playerSyncIsSuccess")
        }

        /**
         * Delegates to RestartActivity. It is reached only from the main-thread task posted by
         * resetAndRestart.
         */
        private fun WelraTixGolfApp.restartApp() {
            RestartActivity.restart(this)
        }

    }
}
