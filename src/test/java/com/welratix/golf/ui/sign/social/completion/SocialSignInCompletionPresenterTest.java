/*
 * Drives the presenter with reflection proxies in place of its view and the user repository.
 * Subjects stand in for the view's date and submit streams, every other view call is recorded by
 * name, and the repository records each saved date. Between steps the Robolectric main looper is
 * idled, so work posted there runs before the recorded calls are compared.
 */
package com.welratix.golf.ui.sign.social.completion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.domain.account.user.BirthDateUseCase;
import app.domain.account.user.UserRepository;
import io.reactivex.Completable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Profile completion after a Google sign-in: a birth date under 16 years is refused, one of 16 is saved and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInCompletionPresenterTest {
    @After
    public void resetSchedulers() {
        // Clears the io-scheduler override so it cannot reach other tests run in the same JVM.
        RxJavaPlugins.reset();
    }

    @Test
    public void birthDateMustBeSixteenYearsAgoBeforeItIsSaved() {
        // Work scheduled on the io scheduler runs on the calling thread instead, so the save
        // finishes inside the test.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        List<Object> saved = new ArrayList<>();
        // setBirthDate records its date only when the returned Completable is subscribed; any
        // other repository call returns null.
        UserRepository users = (UserRepository) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {UserRepository.class},
                (proxy, method, args) -> method.getName().equals("setBirthDate") ? Completable.fromAction(() -> saved.add(args[0])) : null);
        PublishSubject<LocalDate> dates = PublishSubject.create();
        PublishSubject<Unit> submits = PublishSubject.create();
        List<String> calls = new ArrayList<>();
        SocialSignInCompletionView view = (SocialSignInCompletionView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SocialSignInCompletionView.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "onBirthDateChanged": return dates;
                        case "onSubmit": return submits;
                        case "onBirthDateViewClicked": return PublishSubject.create();
                        case "setBirthDateLabel": return null;
                        // setBirthDateLabel is left out of the record, so the list holds just the
                        // calls the assertions compare, in the order they were made.
                        default: calls.add(method.getName()); return null;
                    }
                });
        new SocialSignInCompletionPresenter(new BirthDateUseCase(users)).bind(view);
        LocalDate fifteen = LocalDate.now().minusYears(15);
        // One day past sixteen years, so the date is clearly old enough.
        LocalDate sixteen = LocalDate.now().minusYears(16).minusDays(1);

        dates.onNext(fifteen);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("hideBirthDateError", "disableSubmit", "showBirthDateError", "disableSubmit"), calls);
        dates.onNext(sixteen);
        submits.onNext(Unit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // subList(4) skips the four calls already checked above.
        assertEquals(List.of("hideBirthDateError", "enableSubmit", "finish"), calls.subList(4, calls.size()));
        assertEquals(List.of(sixteen), saved);
    }
}
