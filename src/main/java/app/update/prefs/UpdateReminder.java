/*
 * Tracks when an update check last ran, stored in the "key_update" preferences, and reports
 * whether it ran within the past seven days.
 */
package app.update.prefs;

import android.content.SharedPreferences;

import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class UpdateReminder {
  private static final Lazy<SharedPreferences> prefs;
  private static final BehaviorSubject<Boolean> dismissedSubject;

  public static final UpdateReminder instance = new UpdateReminder();

  static {
    // The preferences are opened on first access, not when the class loads.
    prefs = LazyKt.lazy(UpdatePrefsProvider.instance);

    BehaviorSubject<Boolean> reminderDismissed = BehaviorSubject.createDefault(false);
    dismissedSubject = reminderDismissed;
  }

  private UpdateReminder() {}

  private final SharedPreferences getPrefs() {
    return prefs.getValue();
  }

  /**
   * A missing timestamp reads as 0, so the delta is huge and the result is false. A clock set
   * earlier than the stored time gives a negative delta, which counts as recent.
   */
  public final boolean wasCheckedRecently() {
    long lastCheckTimestamp = getPrefs().getLong("key_date", 0L);
    long delta = System.currentTimeMillis() - lastCheckTimestamp;
    return delta < TimeUnit.DAYS.toMillis(7);
  }

  public final void markChecked() {
    // The dismissed flag is reset to false before the new timestamp is stored; apply writes
    // asynchronously.
    dismissedSubject.onNext(false);
    getPrefs().edit().putLong("key_date", System.currentTimeMillis()).apply();
  }
}
