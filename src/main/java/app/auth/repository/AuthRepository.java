/*
 * Wraps a local authentication store and a remote authentication API in reactive calls for signing
 * in, signing out and swapping tokens. Password login, request-based login, account creation and
 * SSO exchange all pass the remote Single through persistResult, so a successful response is saved
 * locally before the returned Completable completes. exchangeToken and logout instead read the
 * stored refresh token and client id and hand them to the remote side. When the record or refresh
 * token is missing they fail with IllegalArgumentException. The repository holds no state beyond
 * the two data sources given to its constructor.
 */
package app.auth.repository;

import auth.database.AuthenticationEntity;
import auth.database.AuthenticationStore;
import app.auth.json.AuthenticationData;
import app.auth.json.AuthenticationRepository;
import app.auth.json.TokenJson;
import app.account.user.AccountCreation;
import app.domain.account.user.SignInFromGoogleRequest;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class AuthRepository {
    private final AuthenticationStore localDataSource;
    private final AuthenticationRepository remoteDataSource;

    /**
     * Both sources are required; a null for either is rejected before any field is set.
     */
    public AuthRepository(AuthenticationStore localDataSource, AuthenticationRepository remoteDataSource) {
        Intrinsics.checkNotNullParameter(localDataSource, "localDataSource");
        Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
        this.localDataSource = localDataSource;
        this.remoteDataSource = remoteDataSource;
    }

    /**
     * Runs each time the Single from exchangeToken is subscribed, on the subscribing thread. A
     * missing stored record, a null refresh token or a null remote result all end in the same
     * IllegalArgumentException. fromCallable delivers that exception as the Single's error rather
     * than throwing it to the caller.
     */
    private static final TokenJson fetchTokenTo$lambda$0(AuthRepository this$0, String targetClientId) throws java.io.IOException {
        TokenJson exchangeRefreshTokenBlocking;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(targetClientId, "$targetClientId");
        AuthenticationEntity authentication = this$0.localDataSource.getAuthentication();
        TokenJson tokenJson = null;
        if (authentication != null) {
            String refreshToken = authentication.getRefreshToken();
            if (refreshToken != null) {
                exchangeRefreshTokenBlocking = this$0.remoteDataSource.exchangeRefreshTokenBlocking(refreshToken, authentication.getClientId(), targetClientId);
                tokenJson = exchangeRefreshTokenBlocking;
            }
        }
        if (tokenJson != null) {
            return tokenJson;
        }
        throw new IllegalArgumentException("No jwt token available");
    }

    /**
     * An exception thrown by saveToken inside doOnSuccess turns the success into an error of the
     * resulting Completable.
     */
    private static final void persistToken$lambda$1(AuthRepository this$0, AuthenticationData authenticationData) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        TokenJson jwtToken = authenticationData.getJwtToken();
        String clientId = authenticationData.getClientId();
        AuthenticationStore authenticationStore = this$0.localDataSource;
        authenticationStore.saveToken(jwtToken, clientId);
    }

    // Stores the received token locally once the request succeeds.
    private final Completable persistResult(Single<AuthenticationData> single) {
        // Errors from the remote Single pass straight through and nothing is saved. On success the
        // value is dropped after saving, so callers learn only completion or failure.
        Completable ignoreElement = single.doOnSuccess(authenticationData -> persistToken$lambda$1(this, authenticationData)).ignoreElement();
        Intrinsics.checkNotNullExpressionValue(ignoreElement, "doOnSuccess { (jwtToken, clientId) ->\n            localDataSource.saveToken(jwtToken, clientId)\n        }\n            .ignoreElement()");
        return ignoreElement;
    }

    public final Single<TokenJson> exchangeToken(final String targetClientId) {
        Intrinsics.checkNotNullParameter(targetClientId, "targetClientId");
        // fromCallable defers the store read and the exchange until subscription, so this call
        // does no work itself. Each new subscriber triggers a fresh exchange with whatever token
        // is stored at that moment.
        Single<TokenJson> fromCallable = Single.fromCallable(() -> fetchTokenTo$lambda$0(this, targetClientId));
        Intrinsics.checkNotNullExpressionValue(fromCallable, "fromCallable {\n        val token = localDataSource.loadToken()\n        token?.refreshToken?.let {\n            remoteDataSource.exchangeTokenTo(\n                refreshToken = it,\n                clientId = token.clientId,\n                targetClientId = targetClientId\n            )\n        }\n            ?: throw IllegalArgumentException(\"No jwt token available\")\n    }");
        return fromCallable;
    }

    /**
     * Delegates to the store and does not check that a refresh token is present, which
     * exchangeToken and logout both need.
     */
    public final boolean hasStoredToken() {
        return this.localDataSource.hasAuthentication();
    }

    public final Completable loginWithPassword(String email, String password) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        return persistResult(this.remoteDataSource.signIn(email, password));
    }

    public final Completable loginWithRequest(SignInFromGoogleRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        return persistResult(this.remoteDataSource.socialLogin(request));
    }

    /**
     * Unlike exchangeToken, the stored record is read when logout is called. A missing record or
     * refresh token therefore throws IllegalArgumentException synchronously instead of through the
     * returned Completable.
     */
    public final Completable logout() {
        Completable logout;
        AuthenticationEntity authentication = this.localDataSource.getAuthentication();
        if (authentication == null) {
            logout = null;
        } else {
            String refreshToken = authentication.getRefreshToken();
            if (refreshToken == null) {
                logout = null;
            } else {
                logout = this.remoteDataSource.logout(refreshToken, authentication.getClientId());
            }
        }
        if (logout != null) {
            return logout;
        }
        throw new IllegalArgumentException("No jwt token available");
    }

    public final Completable createAccount(AccountCreation accountCreation) {
        Intrinsics.checkNotNullParameter(accountCreation, "accountCreation");
        return persistResult(this.remoteDataSource.createAccount(accountCreation));
    }

    /**
     * As with the sign-in calls, the response is saved through persistResult only if the remote
     * Single succeeds.
     */
    public final Completable exchangeSsoToken(String sourceClientId, String token) {
        Intrinsics.checkNotNullParameter(sourceClientId, "sourceClientId");
        Intrinsics.checkNotNullParameter(token, "token");
        return persistResult(this.remoteDataSource.exchangeToken(sourceClientId, token));
    }
}
