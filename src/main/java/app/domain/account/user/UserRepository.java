/*
 * Contract for user account operations: sign-in by client id and token, password sign-in and
 * reset, registration completion, profile updates and sign-out, plus reactive streams of the user
 * and the newsletter flag.
 */
package app.domain.account.user;

import app.util.time.Optional2;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.time.LocalDate;

import kotlin.coroutines.Continuation;

public interface UserRepository {
    Single<Optional2<User>> signIn(String sourceClientId, String token);

    Completable signInWithPassword(String email, String password);
    Completable resetPassword(String email);
    Completable completeRegistration(SignInFromGoogleRequest request);

    boolean isSignedIn();

    Completable updateUser(UserUpdate userUpdate);
    Completable signOut();

    Observable<Boolean> observeSubscribedToNewsletter();
    Completable setSubscribeToNewsletter(boolean subscribeToNewsletter);

    Observable<User> observeUser();

    /**
     * Suspend-style signature: it returns the User directly, or the coroutine-suspended marker
     * when the continuation will be resumed later.
     */
    Object getUser(Continuation<? super User> continuation);

    Completable setBirthDate(LocalDate birthDate);
}
