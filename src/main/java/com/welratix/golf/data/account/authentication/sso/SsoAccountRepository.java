/*
 * Singleton AccountRepository that reads the account shared by the companion content provider and
 * exposes it as a Single of Optional2. Each subscription to getAccount runs readAccount, which
 * starts the provider query. When AccountQueryHandler reports back, the result is mapped to the
 * domain type and emitted, and a null result becomes an empty Optional2. The application Context
 * is resolved lazily on the first query, so the app instance must exist by then.
 */
package com.welratix.golf.data.account.authentication.sso;

import android.content.ContentResolver;
import android.content.Context;

import app.util.time.Optional2;
import account.AccountRepository;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class SsoAccountRepository implements AccountRepository {

    public static final SsoAccountRepository INSTANCE = new SsoAccountRepository();

    /**
     * Kotlin's lazy with no mode is synchronized, so concurrent first calls resolve the context
     * only once.
     */
    private static final Lazy applicationContext = LazyKt.lazy(ApplicationContextProvider.INSTANCE);

    private SsoAccountRepository() {
    }

    private final Context getContext() {
        return (Context) applicationContext.getValue();
    }

    private static final void readAccount(SingleEmitter emitter) {
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        ContentResolver contentResolver = INSTANCE.getContext().getContentResolver();
        Intrinsics.checkNotNullExpressionValue(contentResolver, "context.contentResolver");
        final class AccountCallback extends Lambda implements kotlin.jvm.functions.Function1 {
            AccountCallback() {
                super(1);
            }

            /**
             * A found account and a missing one both end the Single with success; this callback
             * never signals an error.
             */
            public final void onAccount(SsoSharedAccount ssoAccount) {
                emitter.onSuccess(Optional2.Companion.ofNullable(ssoAccount == null ? null : SsoAccountMapper.toDomain(ssoAccount)));
            }

            @Override
            public Object invoke(Object o) {
                onAccount((SsoSharedAccount) o);
                return Unit.INSTANCE;
            }
        }
        SsoAccountQuery.queryAccount(contentResolver, "com.welratix.companion.provider", new AccountCallback());
    }

    @Override
    public Single<Optional2<account.SsoSharedAccount>> getAccount() {
        // Nothing is queried until a subscriber attaches, and each subscription starts a fresh
        // provider query.
        final Single<Optional2<account.SsoSharedAccount>> single = Single.create(emitter -> readAccount(emitter));
        Intrinsics.checkNotNullExpressionValue(single, "create { emitter ->\n        context.contentResolver.readSsoSharedAccount(BuildConfig.COMPANION_AUTHORITY) { ssoSharedAccount ->\n            emitter.onSuccess(Optional.ofNullable(ssoSharedAccount?.toDomain()))\n        }\n    }");
        return single;
    }

}
