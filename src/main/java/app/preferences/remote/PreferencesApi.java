/*
 * Declares two calls to the same preferences sync endpoint with JSON headers. One posts no body
 * and the other posts the given preferences; both return the server's preferences.
 */
package app.preferences.remote;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface PreferencesApi {
   @POST("preferences/sync")
   @Headers({"Content-Type: application/json", "Accept: application/json"})
   Single<UserPreferencesJson> fetchPreferences();

   @POST("preferences/sync")
   @Headers({"Content-Type: application/json", "Accept: application/json"})
   Single<UserPreferencesJson> uploadPreferences(@Body UserPreferencesJson preferences);
}
