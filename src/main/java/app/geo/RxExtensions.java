/*
 * Static RxJava helpers for Kotlin callers. They time-limit emissions on the Android main thread,
 * turn actions into Singles that report success as a Boolean instead of failing, take the first
 * item of a Flowable, and transform a BehaviorSubject's current value.
 */
package app.geo;

import io.reactivex.Flowable;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class RxExtensions {

    /**
     * Emits the first item, then drops further items until the window ends, timed on the
     * main-thread scheduler.
     */
    public static final <T> Observable<T> throttleFirstOnMain(Observable<T> _this, long delayInMillis) {
        Observable<T> o = _this.throttleFirst(delayInMillis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());

        return o;
    }

    /**
     * Default-argument bridge: when bit 1 is set, the given delay is replaced by 350 ms.
     */
    public static Observable throttleFirstOnMainDefault(Observable _this, long delayInMillis, int i_2, Object unused) {
        if ((i_2 & 1) != 0) {
            delayInMillis = 350;
        }
        return throttleFirstOnMain(_this, delayInMillis);
    }

    /**
     * Emits an item only after the source has been quiet for the delay, and the timer runs on the
     * main thread.
     */
    public static final <T> Observable<T> debounceOnMain(Observable<T> _this, long delayInMillis) {
        Observable<T> o = _this.debounce(delayInMillis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());

        return o;
    }

    public static Observable debounceOnMainDefault(Observable _this, long delayInMillis, int i_2, Object unused) {
        if ((i_2 & 1) != 0) {
            delayInMillis = 350;
        }
        return debounceOnMain(_this, delayInMillis);
    }

    /**
     * The action runs on each subscription. An Exception becomes false instead of an error signal,
     * while an Error still propagates.
     */
    public static final Single<Boolean> tryAction(Function0<Unit> action) {
        Single<Boolean> u = Single.fromCallable(() -> {
            return runSafely(action);
        });

        return u;
    }


    private static final Boolean runSafely(Function0 action) {
        boolean success = false;

        try {
            action.invoke();
            success = true;
        } catch (Exception e) {
            // Ignore
        }

        return success;
    }

    /**
     * The action gets a success callback and a failure callback. The first signal settles the
     * Single, and the failure's throwable is thrown away.
     */
    public static final Single<Boolean> tryWithCallback(Function2<? super Function0<Unit>, ? super Function1<? super Throwable, Unit>, Unit> action) {
        Single<Boolean> u = Single.create(emitter -> {
            runWithCallback(action, emitter);
        });
        return u;
    }

    /**
     * A synchronous throw also yields false. If the action has already signalled, RxJava ignores
     * this later onSuccess.
     */
    private static final void runWithCallback(Function2 action, SingleEmitter emitter) {
        try {
            action.invoke(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    emitter.onSuccess(true);
                    return Unit.INSTANCE;
                }
            }, new Function1<Throwable, Unit>() {
                @Override
                public Unit invoke(Throwable it) {
                    emitter.onSuccess(false);
                    return Unit.INSTANCE;
                }
            });
        } catch (Exception e) {
            emitter.onSuccess(false);
        }
    }

    public static final <T> Flowable<T> firstOnly(Flowable<T> _this) {
        // Completes after the first item, or completes empty if the source emits none.
        Flowable<T> result = _this.take(1L);
        return result;
    }

    /**
     * The subject must already hold a value, or checkNotNull throws before update is called; the
     * result is emitted as the new value.
     */
    public static final <T> void update(BehaviorSubject<T> _this, Function1<? super T, ? extends T> update) {
        T value = _this.getValue();
        Intrinsics.checkNotNull(value);

        _this.onNext(update.invoke(value));
    }
}
