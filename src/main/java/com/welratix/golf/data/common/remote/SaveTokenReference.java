/*
 * Wraps RemoteClient.storeToken as a one-argument function object; the factory calls it with each
 * new TokenJson to persist it.
 */
package com.welratix.golf.data.common.remote;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;

import app.auth.json.TokenJson;

final class SaveTokenReference extends FunctionReferenceImpl implements Function1 {

    public static final SaveTokenReference INSTANCE = new SaveTokenReference();

    SaveTokenReference() {
        super(1, RemoteClient.class, "saveToken", "saveToken(Lcom/welratix/golf/data/account/authentication/remote/TokenJson;)V", 1);
    }

    @Override
    public Object invoke(Object o) {
        // The cast fails for any argument that is not a TokenJson, and saveToken below rejects
        // null.
        saveToken((TokenJson) o);
        return Unit.INSTANCE;
    }

    public final void saveToken(TokenJson p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        RemoteClient.storeToken(p0);
    }
}
