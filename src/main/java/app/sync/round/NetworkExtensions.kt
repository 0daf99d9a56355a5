package app.sync.round

import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

/**
 * The body of a successful response. On an error status [onError] gets the code and the error
 * body first (it may throw a domain error of its own); otherwise an HttpException is thrown.
 */
@JvmOverloads
fun <T> unwrapBody(response: Response<T>, onError: (Int, ResponseBody?) -> Unit = { _, _ -> }): T {
    if (response.isSuccessful) {
        @Suppress("UNCHECKED_CAST")
        return response.body() as T
    }
    onError(response.code(), response.errorBody())
    throw HttpException(response)
}
