/*
 * Use case that stores the chosen measurement system by delegating to the repository's
 * suspend-style save.
 */
package user.preferences;

import com.obnonia.fungolf.shared.golf.Golf;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SavePreferences {
    public SavePreferences(PreferencesRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    private final PreferencesRepository repository;

    public final Object invoke(Golf.MeasurementSystem measurementSystem, Continuation<? super Unit> continuation) {
        Object result = this.repository.saveMeasurementSystem(measurementSystem, continuation);
        // If the repository suspended, the marker is passed up unchanged so the caller's
        // continuation resumes later. Otherwise the repository's result is dropped and Unit is
        // returned.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return result;

        return Unit.INSTANCE;
    }
}
