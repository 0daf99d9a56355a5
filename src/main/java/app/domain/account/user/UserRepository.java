package app.domain.account.user;

import app.util.time.Optional2;

import g.a.b;
import g.a.o;
import g.a.u;

import java.time.LocalDate;

import kotlin.coroutines.Continuation;

/**
 * getUser uses the coroutine calling convention. It returns the User or the suspended marker, and
 * completion comes through the continuation.
 */
public interface UserRepository {
    u<Optional2<User>> signIn(String email, String password);

    b signUp(String email, String password);
    b resetPassword(String email);
    b completeRegistration(SignInFromGoogleRequest request);

    boolean hasCompletedProfile();

    b updateUser(UserUpdate userUpdate);
    b deleteUser();

    o<Boolean> observeSubscribedToNewsletter();
    b setSubscribeToNewsletter(boolean subscribeToNewsletter);

    o<User> observeUser();

    Object getUser(Continuation<? super User> continuation);

    b setBirthDate(LocalDate birthDate);
}
