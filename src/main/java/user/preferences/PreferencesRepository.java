package user.preferences;

import com.obnonia.fungolf.shared.golf.Golf;

import g.a.f_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PreferencesRepository {
    f_2<UserPreferences> observePreferences();
    /**
     * Uses the coroutine convention: the method returns Unit or the suspended marker.
     */
    Object saveMeasurementSystem(Golf.MeasurementSystem measurementSystem, Continuation<? super Unit> continuation);
}
