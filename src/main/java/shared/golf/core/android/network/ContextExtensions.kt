/*
 * Adds a Context property that fetches the system ConnectivityManager on each read; Java callers
 * reach it through ContextExtensions.
 */
@file:JvmName("ContextExtensions")

package shared.golf.core.android.network

import android.content.Context
import android.net.ConnectivityManager

val Context.connectivityManager: ConnectivityManager
    get() = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
