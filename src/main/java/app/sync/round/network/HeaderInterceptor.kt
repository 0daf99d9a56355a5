package app.sync.round.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the headers every request carries: the install id, the user agent and the language of the
 * app, the suppliers being read on each request.
 */
class HeaderInterceptor(
        private val installId: () -> String,
        private val userAgent: String,
        private val acceptLanguage: () -> String
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
                .header("X-Install-Id", installId())
                .header("User-Agent", userAgent)
                .header("Accept-Language", acceptLanguage())
                .build()
        return chain.proceed(request)
    }
}
