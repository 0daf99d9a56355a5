/*
 * Wraps RemoteClient.loadToken() as a zero-argument function object, so the service factory can
 * read the stored token each time it needs one.
 */
package com.welratix.golf.data.common.remote;

import com.welratix.golf.data.common.remote.http.interceptor.TokenProvider;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class LoadTokenReference extends FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {

    public static final LoadTokenReference INSTANCE = new LoadTokenReference();

    LoadTokenReference() {
        // The name and signature strings only describe the reference; invoke() calls
        // RemoteClient.loadToken() directly.
        super(0, RemoteClient.class, "loadToken", "loadToken()Lcom/welratix/golf/data/common/remote/http/interceptors/TokenProvider$Token;", 1);
    }

    @Override
    public final TokenProvider.Token invoke() {
        return RemoteClient.loadToken();
    }
}
