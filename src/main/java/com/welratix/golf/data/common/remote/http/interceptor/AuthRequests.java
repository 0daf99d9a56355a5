/*
 * Builds what the token interceptor needs: a copy of a request with a bearer Authorization header,
 * and a 401 response made locally without any network call.
 */
package com.welratix.golf.data.common.remote.http.interceptor;

import com.welratix.golf.data.common.remote.http.JsonMediaTypes;
import com.welratix.golf.data.common.remote.http.NetworkStatusCodes;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class AuthRequests {

    public static Request withBearerToken(Request request, String accessToken) {
        return addAuthorization(request, accessToken);
    }

    public static Response unauthorizedResponse(Interceptor.Chain chain) {
        return buildUnauthorizedResponse(chain);
    }

    private static Request addAuthorization(Request request, String accessToken) {
        // addHeader appends rather than replaces, so a request that already has an Authorization
        // header ends up with two.
        return request.newBuilder().addHeader("Authorization", "Bearer " + accessToken).build();
    }

    private static Response buildUnauthorizedResponse(Interceptor.Chain chain) {
        // The fake response carries the chain's current request and an empty JSON object as its
        // body. Its Server header marks it as produced locally.
        return new Response.Builder().code(NetworkStatusCodes.INSTANCE.unauthorized()).message("Unauthorized")
                .protocol(Protocol.HTTP_2).header("Server", "AuthenticationInterceptor")
                .body(ResponseBody.create("{}", JsonMediaTypes.getJsonMediaType())).request(chain.request())
                .build();
    }
}
