/*
 * Holds the club list that Gson reads from the JSON key "clubs"; the getter hands back that same
 * list reference.
 */
package club.dalvetec.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response body of POST clubs/sync: the server's clubs.
 */
public final class ClubSyncResponseJson {
    @SerializedName("clubs")
    private final List<ClubJson> clubs;

    public ClubSyncResponseJson(List<ClubJson> clubs) {
        this.clubs = clubs;
    }

    public final List<ClubJson> getClubs() {
        return this.clubs;
    }
}
