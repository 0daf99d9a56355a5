package com.obnonia.androidapp.tag.me.stats

import androidx.annotation.StringRes

/** One stat of a page: its title and its formatted value. */
data class StatItem(@StringRes val titleRes: Int, val value: String)
