/*
 * Runs the account and OAuth token calls and turns their results into AuthenticationData tagged
 * with the repository's client id. Password sign-in and token exchange execute Retrofit calls
 * synchronously inside Single.fromCallable, so nothing is sent until something subscribes, and the
 * call runs on the subscribing thread. Sign-in turns HTTP 401, and a 400 with one particular
 * reason, into domain errors. Account creation posts the sign-up body, then signs in with the same
 * credentials, and maps any failure to a DomainException. All calls share the service, the error
 * parser and the account API.
 */
package app.auth.json;

import com.welratix.golf.data.common.remote.ErrorParser;
import com.welratix.golf.data.common.remote.http.BadRequestException;
import com.welratix.golf.data.common.remote.http.HttpErrorsKt;

import app.account.user.AccountCreation;
import app.auth.email.AccountApi;
import app.domain.account.user.EmailAlreadyExistsError;
import app.domain.account.user.EmailNotVerifiedError;
import app.domain.account.user.SignInFromGoogleRequest;
import app.domain.account.user.WrongCredentialsError;
import app.sync.round.NetworkExtensionsKt;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

import result.DomainError;
import result.DomainException;

public final class AuthenticationRepository {
    /**
     * Sent as client_id on password sign-in, used as the target of token exchange and put into
     * sign-up bodies; every AuthenticationData built here carries it.
     */
    private final String clientId;
    private final AuthenticationService service;
    private final ErrorParser errorParser;
    private final AccountApi accountService;

    public AuthenticationRepository(String clientId, AuthenticationService service, ErrorParser errorParser, AccountApi accountService) {
        this.clientId = clientId;
        this.service = service;
        this.errorParser = errorParser;
        this.accountService = accountService;
    }

    public final Single<AuthenticationData> signIn(String email, String password) {
        final AuthenticationRepository repository = this;
        // fromCallable defers the request until subscription, and each new subscription sends a
        // new request.
        Single single = Single.fromCallable(() -> {
            return signInBlocking(repository, email, password);
        });
        return single;
    }

    private static AuthenticationData signInBlocking(AuthenticationRepository repository, String email, String password) throws IOException {
        // Mask 34 leaves the client secret and the refresh token unset.
        Response response = AuthenticationService.DefaultImpls.getToken$default(repository.service, repository.clientId, null, "password", email, password, null, 34, null).execute();

        // The lambda receives the error code and the error body. Throwing from it is how the
        // specific domain errors leave this call; for any other code, and for a 400 with a
        // different reason, it returns normally and the outcome is left to unwrapBody.
        Object body = NetworkExtensionsKt.unwrapBody(response, (errorCode, errorBody) -> {
            try {
                switch(errorCode) {
                    case 400:
                        // Only a 400 whose parsed reason is exactly ACCOUNT_NOT_FULLY_SET_UP
                        // becomes EmailNotVerifiedError.
                        if (Intrinsics.areEqual(getErrorParser(repository).parse(errorBody).getReason(), "ACCOUNT_NOT_FULLY_SET_UP")) {
                            throw new DomainException(new EmailNotVerifiedError());
                        }
                        break;
                    case 401:
                        throw new DomainException(new WrongCredentialsError());
                }

                return Unit.INSTANCE;
            } catch (Throwable thrown) {
               // rethrow passes anything thrown above, checked exceptions included, out of the
               // lambda unchanged instead of wrapping it.
               throw rethrow(thrown);
            }
        });

        // The cast expects the unwrapped body to be a TokenJson.
        return (AuthenticationDataKt.toAuthenticationData((TokenJson)body, repository.clientId));
    }

    /**
     * Static accessor that gives the static helpers access to the parser.
     */
    public static final ErrorParser getErrorParser(AuthenticationRepository repository) {
        return repository.errorParser;
    }

    public final Single<AuthenticationData> socialLogin(SignInFromGoogleRequest request) {
        final AuthenticationRepository repository = this;
        // The social login endpoint already returns a Single, so the request body is built at once
        // and only the mapping to AuthenticationData is attached.
        Single single = service.getTokenFromSocialProvider(AccountJsonKt.toSocialLoginJson(request, clientId)).map((token) -> {
            return mapSocialLoginToken(repository, token);
        });
        return single;
    }

    private static AuthenticationData mapSocialLoginToken(AuthenticationRepository repository, TokenJson token) {
        return AuthenticationDataKt.toAuthenticationData(token, repository.clientId);
    }

    /** Rethrows any throwable, checked ones included, from code that may not declare it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final Single<AuthenticationData> exchangeToken(String sourceClientId, String token) {
        final AuthenticationRepository repository = this;
        Single single = Single.fromCallable(() -> {
           return exchangeTokenBlocking(repository, sourceClientId, token);
        });
        return single;
    }

    private static final AuthenticationData exchangeTokenBlocking(AuthenticationRepository repository, String sourceClientId, String token) throws IOException {
        // Sends the given token as a refresh_token, with sourceClientId as the source and this
        // repository's client id as the target.
        Response response = repository.service.exchangeToken(sourceClientId, repository.clientId, token, "refresh_token").execute();

        // No error handler is passed here, so HTTP failures get no domain mapping in this method.
        Object body = NetworkExtensionsKt.unwrapBody(response);

        return AuthenticationDataKt.toAuthenticationData((TokenJson)body, repository.clientId);
    }

    /**
     * Runs synchronously on the calling thread and returns the raw TokenJson; both client ids come
     * from the caller, not from the field.
     */
    public final TokenJson exchangeRefreshTokenBlocking(String refreshToken, String clientId, String targetClientId) throws IOException {
        Response response = this.service.exchangeToken(clientId, targetClientId, refreshToken, "refresh_token").execute();

        Object body = NetworkExtensionsKt.unwrapBody(response);

        return (TokenJson)body;
    }

    public final Completable logout(String refreshToken, String clientId) {
        return this.service.logout(clientId, refreshToken);
    }

    public final Single<AuthenticationData> createAccount(AccountCreation accountCreation) {
        // signIn is called while the chain is built, but it wraps fromCallable, so no token
        // request goes out until createUser completes. onErrorResumeNext sits after andThen, so
        // failures from the follow-up sign-in are mapped as well.
        Single single = accountService.createUser(AccountJsonKt.toAccountCreationJson(accountCreation, clientId)).andThen(signIn(accountCreation.getEmail(), accountCreation.getPassword())).onErrorResumeNext(error -> {
            return toDomainException(error);
        });
        return single;
    }

    private static SingleSource toDomainException(Throwable throwable) throws InstantiationException, IllegalAccessException {
        // Errors that are not already a DomainException are converted with
        // HttpErrorsKt.toHttpException.
        DomainException error = throwable instanceof DomainException ? (DomainException) throwable : HttpErrorsKt.toHttpException(throwable);
        // A BadRequestException inside the error becomes EmailAlreadyExistsError, and any other
        // error is kept; in both cases the original cause is carried over.
        DomainError destination = error.getError() instanceof BadRequestException ? EmailAlreadyExistsError.class.newInstance() : error.getError();

        return (Single.error(new DomainException(destination, error.getCause())));
    }
}
