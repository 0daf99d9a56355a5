/*
 * Maps tracking modes to analytics property strings; NONE carries null instead.
 */
package com.welratix.golf.common.analytics

import androidx.annotation.Keep

@Keep
enum class AnalyticsTrackingMode(val propertyValue: String?) {
    NONE(propertyValue = null),
    MANUAL("manual"),
    DRIVE("drive"),
    FULL("full"),
}
