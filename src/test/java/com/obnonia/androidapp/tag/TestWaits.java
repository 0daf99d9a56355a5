package com.obnonia.androidapp.tag;

import io.reactivex.observers.TestObserver;
import java.util.function.Supplier;
import org.robolectric.shadows.ShadowLooper;

/** Waits for a job that ends on other threads or on the main looper, as the app's main thread would run it. */
public final class TestWaits {
    private TestWaits() {
    }

    /** Idles the main looper every 20 ms until found gives a value (not null, not false), for at most 10 s; returns its last value. */
    public static <T> T await(Supplier<T> found) throws InterruptedException {
        T value = found.get();
        for (int i = 0; i < 500 && (value == null || Boolean.FALSE.equals(value)); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            value = found.get();
        }
        return value;
    }

    /** The first value of a stream that hands it over on the main looper; an error fails the test. */
    public static <T> T await(TestObserver<T> observer) throws InterruptedException {
        await(() -> observer.valueCount() + observer.errorCount() > 0);
        return observer.assertNoErrors().values().get(0);
    }
}
