/*
 * Turns stats tab selections into analytics events and a selectColumn call on the stats fragment
 * it was built with.
 */
package com.obnonia.androidapp.tag.me

import com.obnonia.androidapp.application.Analytics
import com.obnonia.androidapp.tag.me.stats.StatsListFragment
import com.google.android.material.tabs.TabLayout

class StatsTabListener(private val statsFragment: StatsListFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tabLayout: TabLayout.Tab) {
        val columnIndex =
                when (tabLayout.position) {
                    0 -> {
                        Analytics.trackPerformanceTabNavigation("all_time")
                        -1
                    }
                    1 -> {
                        Analytics.trackPerformanceTabNavigation("last_20")
                        20
                    }
                    else -> {
                        Analytics.trackPerformanceTabNavigation("last_5")
                        5
                    }
                }

        statsFragment.selectColumn(columnIndex)
    }

    /**
     * Unselecting or reselecting a tab does nothing.
     */
    override fun onTabUnselected(p0: TabLayout.Tab) = Unit

    override fun onTabReselected(p0: TabLayout.Tab) = Unit

}
