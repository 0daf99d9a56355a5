package app.sync.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response body for player sync; Gson fills the players from the "players" key.
 */
public final class SyncResponseJson {
    @SerializedName("players")
    private List<PlayerJson> players;

    public final List<PlayerJson> getPlayers() {
        return this.players;
    }
}
