/*
 * Holds the preferences API and syncs through PreferencesSyncHelper.sync, which uploads the given
 * preferences or fetches the stored ones when the argument is null.
 */
package app.preferences.remote;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class PreferencesSyncService {
   private final PreferencesApi api;

   public PreferencesSyncService(PreferencesApi service) {
      Intrinsics.checkNotNullParameter(service, "service");
      this.api = service;
   }

   public final Single<UserPreferencesJson> syncPreferences(UserPreferencesJson preferences) {
      return PreferencesSyncHelper.sync(this.api, preferences);
   }
}
