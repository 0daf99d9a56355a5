/*
 * Watches video taps from the view and decides whether to show the newsletter sign-up. Taps are
 * debounced on the io scheduler, each surviving tap switches to a fresh user observation, and
 * users come back on the main thread to VideoPlayedHandler. The subscription joins the destroy
 * disposables, so it lasts until the presenter is destroyed. Lookup errors are logged and
 * swallowed per tap, while errors reaching the subscriber go to VideoErrorHandler.
 */
package com.obnonia.androidapp.tag.watch;

import com.squareup.inject.assisted.Assisted;
import com.squareup.inject.assisted.AssistedInject;

import app.domain.account.user.ObserveUserUseCase;
import app.domain.account.user.User;
import app.ids.AppPreferences;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoPlayedPresenter extends VideoPresenterBase {
    /**
     * Supplied by the factory and used once per surviving tap to observe the current user.
     */
    private final ObserveUserUseCase observeUserUseCase;

    /**
     * Assisted factory: the view is passed in at creation, and the use case comes from injection.
     */
    @AssistedInject.Factory
    public interface VideoPlayedPresenterFactory {
        VideoPlayedPresenter create(VideoCarouselView videoCarouselView);
    }

    @AssistedInject
    public VideoPlayedPresenter(@Assisted VideoCarouselView view, ObserveUserUseCase observeUserUseCase) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(observeUserUseCase, "observeUserUseCase");
        this.observeUserUseCase = observeUserUseCase;
    }

    public final ObserveUserUseCase getObserveUserUseCase() {
        return this.observeUserUseCase;
    }

    @Override
    public void start() {
        // A debounce of 100 ms turns a burst of taps into one event, sent 100 ms after the last
        // tap; for example, taps at 0 ms and 60 ms give one event at 160 ms.
        Observable<User> observeOn = ((VideoCarouselView) getView()).videoPlayed().debounce(100L, TimeUnit.MILLISECONDS, Schedulers.io()).observeOn(Schedulers.io()).switchMap(new Function() {
            @Override
            public final Object apply(Object obj) {
                return VideoPlayedPresenter.observeUserOnVideoPlayed(VideoPlayedPresenter.this, (Unit) obj);
            }
        }).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observeOn, "view.videoPlayed()\n                .debounce(100, TimeUnit.MILLISECONDS, Schedulers.io())\n                .observeOn(Schedulers.io())\n                .switchMap { observeUserUseCase() }\n                .observeOn(AndroidSchedulers.mainThread())");
        // Completion does nothing. Each user goes to VideoPlayedHandler on the main thread; an
        // error reaching here is logged and ends the subscription.
        addToDestroyDisposables(SubscribersKt.subscribeBy(observeOn, VideoErrorHandler.ERROR_HANDLER, () -> Unit.INSTANCE, new VideoPlayedHandler()));
    }

    /**
     * Called on the io scheduler for each debounced tap; it returns the user stream that switchMap
     * moves to.
     */
    private static final ObservableSource observeUserOnVideoPlayed(VideoPlayedPresenter this$0, Unit it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // switchMap keeps only the latest inner stream, so each play replaces the previous user
        // observation. A failed lookup is logged and ends only that observation, not the taps.
        // The popup flag is what limits the opening to once.
        return Observable.wrap(this$0.getObserveUserUseCase().observeUser()).doOnError(th -> VideoErrorHandler.ERROR_HANDLER.invoke(th)).onErrorResumeNext(Observable.empty());
    }

    /**
     * An inner, non-static class, so it can reach the presenter's view.
     */
    final class VideoPlayedHandler extends Lambda<Unit> implements Function1<User, Unit> {
        VideoPlayedHandler() {
            super(1);
        }

        @Override
        public Unit invoke(User user) {
            handleVideoPlayed(user);
            return Unit.INSTANCE;
        }

        // Opens the newsletter sign-up once for users without a subscription.
        public final void handleVideoPlayed(User user) {
            boolean hasSubmarketedNewsletterSubscription = user.getHasNewsletterSubscription();
            boolean hasShownNewsletterPopup = ((Boolean) AppPreferences.INSTANCE.marketingPopupShown().get()).booleanValue();
            timber.log.Timber.d("Video played: mark:" + hasSubmarketedNewsletterSubscription + " and plyd:" + hasShownNewsletterPopup);
            // Both conditions must hold: a user with a subscription, or a stored flag that is
            // already true, skips the popup. Later user emissions or taps then fall through here.
            if (!user.getHasNewsletterSubscription() && !((Boolean) AppPreferences.INSTANCE.marketingPopupShown().get()).booleanValue()) {
                timber.log.Timber.d("Opening marketing popup WATCH");
                VideoPlayedPresenter.this.getView().openNewsletterSignUp();
                // The flag is written after the open call, so if openNewsletterSignUp throws it
                // stays unset.
                AppPreferences.INSTANCE.marketingPopupShown().set(true);
            }
        }
    }

    static final class VideoErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
        /**
         * A shared stateless instance, used both for per-tap lookup errors and for the outer
         * subscription's errors.
         */
        public static final VideoErrorHandler ERROR_HANDLER = new VideoErrorHandler();

        VideoErrorHandler() {
            super(1);
        }

        @Override
        public Unit invoke(Throwable th) {
            logError(th);
            return Unit.INSTANCE;
        }

        public final void logError(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            timber.log.Timber.e(it, "Error watching video being played.");
        }
    }
}
