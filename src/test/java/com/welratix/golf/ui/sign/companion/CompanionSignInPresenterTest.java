/*
 * Unit-tests CompanionSignInPresenter2 with dynamic proxies standing in for the view and the user
 * repository. The view proxy hands out PublishSubjects for the consent and submit streams and
 * records every other call except the loading ones. The repository proxy records each exchange and
 * succeeds only for the token "good". Io work runs on the trampoline scheduler, and the main
 * looper is idled after each event, so the effect of each emission on the view is recorded before
 * the next assertion.
 */
package com.welratix.golf.ui.sign.companion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.domain.account.user.FetchUserFromSourceClientUseCase;
import app.domain.account.user.UserRepository;
import app.util.time.Optional2;
import com.obnonia.androidapp.application.Analytics;
import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Companion sign-in: submit is enabled only while both consents are ticked; the token exchange closes the screen, a refused one goes to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class CompanionSignInPresenterTest {
    @After
    public void resetSchedulers() {
        // Undoes the io scheduler override so that later tests get the normal schedulers.
        RxJavaPlugins.reset();
    }

    @Test
    public void bothConsentsEnableSubmitAndTheExchangeDecidesWhereToGo() {
        // Trampoline runs io work at once on the calling thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Analytics.init(RuntimeEnvironment.getApplication());
        List<String> exchanged = new ArrayList<>();
        UserRepository users = (UserRepository) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {UserRepository.class},
                (proxy, method, args) -> {
                    // Records the method name, the client id and the token, for example "signIn
                    // companion-app good".
                    exchanged.add(method.getName() + " " + args[0] + " " + args[1]);
                    // An empty Optional2 is the successful answer; any other token produces an
                    // error.
                    return "good".equals(args[1]) ? Single.just(Optional2.Companion.empty()) : Single.error(new IllegalStateException("refused"));
                });
        PublishSubject<Boolean> terms = PublishSubject.create();
        PublishSubject<Boolean> privacy = PublishSubject.create();
        PublishSubject<CompanionSignInView.ConnectionData> submits = PublishSubject.create();
        List<String> calls = new ArrayList<>();
        CompanionSignInView view = (CompanionSignInView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {CompanionSignInView.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "onAcceptTermsOfUseChange": return terms;
                        case "onAcceptPrivacyPolicyChange": return privacy;
                        case "onSubmit": return submits;
                        case "onMoreOptionsClicked": return PublishSubject.create();
                        // Loading calls return null and stay out of calls, so the recorded
                        // sequence holds only sign-in state and navigation.
                        case "showLoading": case "hideLoading": return null;
                        default: calls.add(method.getName()); return null;
                    }
                });
        CompanionSignInPresenter presenter = new CompanionSignInPresenter2(view, new FetchUserFromSourceClientUseCase(users), Analytics.INSTANCE);
        presenter.start();
        Looper main = Looper.getMainLooper();
        shadowOf(main).idle();
        terms.onNext(true);
        shadowOf(main).idle();
        privacy.onNext(true);
        shadowOf(main).idle();
        terms.onNext(false);
        shadowOf(main).idle();
        // One call per step: start alone reports disabled, terms true is still disabled, both true
        // enables, and terms false disables again.
        assertEquals(List.of("disableSignIn", "disableSignIn", "enableSignIn", "disableSignIn"), calls);

        submits.onNext(new CompanionSignInView.ConnectionData("companion-app", "good"));
        shadowOf(main).idle();
        assertEquals(List.of("signIn companion-app good"), exchanged);
        // After a successful exchange, the last view call is finish.
        assertEquals("finish", calls.get(calls.size() - 1));
        calls.clear();
        // Advances 400 ms of main-looper time before the refused submit; the check below shows
        // that nothing besides navigateToMain is recorded after the list is cleared.
        shadowOf(main).idleFor(Duration.ofMillis(400));
        submits.onNext(new CompanionSignInView.ConnectionData("companion-app", "bad"));
        shadowOf(main).idle();
        // The error from the "bad" token sends the view only to the main screen.
        assertEquals(List.of("navigateToMain"), calls);
    }
}
