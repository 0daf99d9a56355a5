package app.preferences.remote;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.http.Body;

public final class PreferencesSyncHelper {
   // Uploads the given preferences, or fetches the stored ones when there are none to upload.
   public static final Single<UserPreferencesJson> sync(PreferencesApi $this$sync, @Body UserPreferencesJson preferences) {
      Single<UserPreferencesJson> result = null;
      // The API must be non-null. The preferences may be null, and null selects the fetch.
      Intrinsics.checkNotNullParameter($this$sync, "<this>");
      if (preferences != null) {
         result = $this$sync.uploadPreferences(preferences);
      }

      // A null Single from the upload call also falls back to the fetch.
      if (result == null) {
         result = $this$sync.fetchPreferences();
      }

      return result;
   }
}
