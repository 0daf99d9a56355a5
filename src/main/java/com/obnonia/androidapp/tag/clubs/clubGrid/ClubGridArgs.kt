package com.obnonia.androidapp.tag.clubs.clubGrid

import android.os.Bundle

/**
 * The club grid's options: the club shown as selected (its key text), whether a "no club" choice
 * is offered (showUnavailable) and whether the grid shows its title (showHeader).
 */
data class ClubGridArgs(val selectedClubName: String?, val showUnavailable: Boolean, val showHeader: Boolean) {

    fun toBundle(): Bundle = Bundle().apply {
        putString("selectedClubName", selectedClubName)
        putBoolean("showUnavailable", showUnavailable)
        putBoolean("showHeader", showHeader)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ClubGridArgs = ClubGridArgs(
            bundle.getString("selectedClubName"), bundle.getBoolean("showUnavailable"), bundle.getBoolean("showHeader"))
    }
}
