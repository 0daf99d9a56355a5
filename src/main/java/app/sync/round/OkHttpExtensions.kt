/*
 * Lets several OkHttp interceptors be added in one chained builder call.
 */
package app.sync.round

import okhttp3.Interceptor
import okhttp3.OkHttpClient

fun OkHttpClient.Builder.addInterceptors(vararg interceptors: Interceptor): OkHttpClient.Builder {
    interceptors.forEach { addInterceptor(it) }
    return this
}
