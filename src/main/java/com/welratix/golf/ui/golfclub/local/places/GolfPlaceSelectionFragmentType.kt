/*
 * Two selection fragment types; @Keep keeps them through code shrinking.
 */
package com.welratix.golf.ui.golfclub.local.places

import androidx.annotation.Keep

@Keep
enum class GolfPlaceSelectionFragmentType {
    SEARCH_TAB,
    SETUP_ROUND,
}
