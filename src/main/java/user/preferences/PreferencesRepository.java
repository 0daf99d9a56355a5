/*
 * Source of user preferences as a Flowable, plus a suspend-style save of the measurement system
 * that completes with Unit.
 */
package user.preferences;

import com.obnonia.fungolf.shared.golf.Golf;

import io.reactivex.Flowable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PreferencesRepository {
    Flowable<UserPreferences> observePreferences();
    Object saveMeasurementSystem(Golf.MeasurementSystem measurementSystem, Continuation<? super Unit> continuation);
}
