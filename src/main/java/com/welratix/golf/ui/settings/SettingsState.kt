package com.welratix.golf.ui.settings

import app.domain.watch.WatchInfo
import com.obnonia.fungolf.shared.golf.Golf
import result.DatedValue
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * What the settings screen shows: nothing until every source has answered, then the app version,
 * the watch application and the distance unit.
 */
sealed class SettingsState {
    object SettingsEmpty : SettingsState()

    data class SettingsData(
        val version: String,
        val watchApplication: WatchApplication,
        val distanceUnit: DistanceUnit
    ) : SettingsState() {
        /** Version of the app on the paired watch and when the watch reported it (null: never). */
        data class WatchApplication(val version: String, val date: String?)

        enum class DistanceUnit { METER, YARD }
    }
}

/** One-off message shown to the user. */
data class ToastMessage(val message: String)

/** Screens the settings open through the view model. */
sealed class SettingsNavigation {
    data class SupportScreen(val user: app.domain.account.user.User) : SettingsNavigation()
}

fun DatedValue<WatchInfo>?.toWatchApplication(): SettingsState.SettingsData.WatchApplication =
    SettingsState.SettingsData.WatchApplication(
        version = this?.value?.appVersionName ?: "-",
        date = this?.date?.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
    )

fun Golf.MeasurementSystem.toSettingsUnit(): SettingsState.SettingsData.DistanceUnit = when (this) {
    Golf.MeasurementSystem.yards -> SettingsState.SettingsData.DistanceUnit.YARD
    else -> SettingsState.SettingsData.DistanceUnit.METER
}

fun SettingsState.SettingsData.DistanceUnit.toGolfUnit(): Golf.MeasurementSystem = when (this) {
    SettingsState.SettingsData.DistanceUnit.METER -> Golf.MeasurementSystem.meters
    SettingsState.SettingsData.DistanceUnit.YARD -> Golf.MeasurementSystem.yards
}
