/*
 * Retrofit declaration of the round sync endpoints. Paths are relative to the base URL of the
 * Retrofit instance that creates it, and bodies and responses go through that instance's
 * converter.
 */
package app.sync.json2;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RoundSyncService {
    /**
     * The only call without JSON content headers; roundUuid is substituted into the path.
     */
    @GET(value = "rounds/{roundUuid}/information")
    Single<SharedRoundsJson> getRoundInformation(@Path(value = "roundUuid") String roundUuid);

    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "rounds/import")
    Completable importRound(@Body ImportRoundRequestJson importRoundRequest);

    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "round_share/{roundUuid}")
    Completable shareRound(@Path(value = "roundUuid") String roundUuid);

    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "hole_notes/sync")
    Single<HoleNoteSyncResponseJson> syncHoleNotes(@Body HoleNoteSyncRequestJson holeNoteSyncRequest);

    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "rounds/sync")
    Single<RoundSyncResponseJson> syncRounds(@Body RoundSyncRequestJson roundSyncRequest);
}
