/*
 * Builds the settings screen state by combining stored preferences, the app version and watch info
 * into one SettingsData, exposed as a StateFlow that starts at SettingsEmpty. Observation starts
 * in init and runs in viewModelScope, so it stops when the view model is cleared. One-off events
 * go through two SharedFlows: toasts carry error text resolved from string resources, and
 * navigation carries the support destination with the connected user. Each user action launches
 * its own coroutine and turns failures into a generic error toast.
 */
package com.welratix.golf.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.GetAppVersion
import app.domain.account.user.GetConnectedUserUseCase
import app.domain.watch.WatchInfoObserver
import app.geo.DistanceFormatter
import app.resources.StringProvider
import app.util.kotlin.AppDispatchers
import com.obnonia.androidapp.application.Analytics
import com.welratix.golf.R
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import timber.log.Timber
import user.preferences.GetPreferences
import user.preferences.SavePreferences
import java.util.concurrent.CancellationException

class SettingsViewModel(
    private val getConnectedUser: GetConnectedUserUseCase,
    private val getPreferences: GetPreferences,
    private val observeWatchInfo: WatchInfoObserver,
    private val getAppVersionName: GetAppVersion,
    private val updateMeasureSystem: SavePreferences,
    private val analytics: Analytics,
    private val resources: StringProvider
) : ViewModel() {

    /**
     * Stays SettingsEmpty until every combined source has emitted at least once.
     */
    private val mutableUiState = MutableStateFlow<SettingsState>(SettingsState.SettingsEmpty)
    val uiState: StateFlow<SettingsState> = mutableUiState
    /**
     * No replay or buffer: emit waits for current collectors, and a message sent while nobody
     * collects is lost.
     */
    private val mutableToasts = MutableSharedFlow<ToastMessage>()
    val toasts: SharedFlow<ToastMessage> = mutableToasts
    private val mutableNavigation = MutableSharedFlow<SettingsNavigation>()
    val navigation: SharedFlow<SettingsNavigation> = mutableNavigation

    init {
        observeData()
    }

    private suspend fun emitMessage(messageId: Int) {
        mutableToasts.emit(ToastMessage(resources.getString(messageId)))
    }

    private fun observeData() {
        // The combine and the version read run on the computation dispatcher through flowOn, while
        // onEach runs in viewModelScope's context. The Rx preferences stream is subscribed on the
        // IO scheduler.
        combine(
            getPreferences()
                .subscribeOn(Schedulers.io())
                .asFlow(),
            flow {
                // Read once, so every later state reuses this version.
                emit(getAppVersionName.getVersion())
            },
            observeWatchInfo.observe()
        ) { userPreference, version, watchInfo ->
            val watchApplication = watchInfo.toWatchApplication()
            // Without a saved preference, the formatter's current measurement system is used
            val distanceUnit = (userPreference.measurementSystem
                ?: DistanceFormatter.instance.measurementSystem).toSettingsUnit()
            SettingsState.SettingsData(
                version = version,
                watchApplication = watchApplication,
                distanceUnit = distanceUnit
            )
        }.flowOn(AppDispatchers.instance.computation)
            .onEach { data ->
                mutableUiState.emit(data)
            }
            .catch { exception ->
                Timber.e(exception, "Error while observing data ")
                // catch ends the flow, so after one error the state no longer updates for this
                // view model.
                emitMessage(R.string.error_generic)
            }
            .launchIn(viewModelScope)
    }

    fun navigateToSupportScreen() {
        viewModelScope.launch {
            try {
                val user = getConnectedUser()
                // Tracked only after the user was fetched without error.
                analytics.trackContactSupportOpened()
                mutableNavigation.emit(SettingsNavigation.SupportScreen(user))
            } catch (e: Throwable) {
                // Rethrown so that cancelling viewModelScope propagates instead of showing an
                // error toast.
                if (e is CancellationException) {
                    throw e
                }
                Timber.e(e, "Error while observing getUser")
                emitMessage(R.string.error_generic)
            }
        }
    }

    fun updateUnits(unit: SettingsState.SettingsData.DistanceUnit) {
        viewModelScope.launch {
            try {
                // No state is set here; uiState changes only when the combined flow emits again.
                updateMeasureSystem(unit.toGolfUnit())
            } catch (exception: Throwable) {
                if (exception is CancellationException) {
                    throw exception
                }
                // Logged at debug level, unlike the error-level log in navigateToSupportScreen.
                Timber.d(exception)
                emitMessage(R.string.error_generic)
            }
        }
    }
}
