/*
 * Supplies the "key_update" preferences from the shared PreferenceHolder. UpdateReminder uses it
 * as the factory for its lazy preferences.
 */
package app.update.prefs;

import android.content.SharedPreferences;

import app.cache.store.PreferenceHolder;
import app.cache.store.PreferenceRecorder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UpdatePrefsProvider extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
  public static final UpdatePrefsProvider instance = new UpdatePrefsProvider();

  UpdatePrefsProvider() {
    // 0 is the lambda arity, matching Function0's parameterless invoke.
    super(0);
  }

  @Override
  public final SharedPreferences invoke() {
    return PreferenceHolder.Companion.getInstance().openPrefs("key_update");
  }
}
