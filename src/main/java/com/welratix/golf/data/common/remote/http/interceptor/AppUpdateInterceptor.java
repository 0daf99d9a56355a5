/*
 * Watches each response for update signals and reports them through two callbacks, always
 * returning the response unchanged. A status equal to the hard-update code fires onHardUpdate.
 * Otherwise, a non-blank update-requested header fires onSoftUpdate.
 */
package com.welratix.golf.data.common.remote.http.interceptor;

import com.welratix.golf.data.common.remote.http.NetworkStatusCodes;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class AppUpdateInterceptor implements Interceptor {
    private final Function0<Unit> onHardUpdate;
    private final Function0<Unit> onSoftUpdate;

    public AppUpdateInterceptor(Function0<Unit> onHardUpdate, Function0<Unit> onSoftUpdate) {
        this.onHardUpdate = onHardUpdate;
        this.onSoftUpdate = onSoftUpdate;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());

        // The hard-update check comes first, so such a response never fires the soft callback,
        // even if the header is present too.
        if (response.code() == NetworkStatusCodes.INSTANCE.appUpdateHard()) {
            onHardUpdate.invoke();
        } else {
            String updateRequested = response.headers().get("x-application-version-update-requested");
            // A missing or blank header means no update is available
            if (updateRequested == null || StringsKt.isBlank(updateRequested)) {
                return response;
            }
            onSoftUpdate.invoke();
        }

        return response;
    }
}
