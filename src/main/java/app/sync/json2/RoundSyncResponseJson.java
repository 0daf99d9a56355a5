/*
 * Response body of a round sync, holding only the rounds list read from the "rounds" key, with
 * value-style equals, hashCode and toString.
 */
package app.sync.json2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RoundSyncResponseJson {
    @SerializedName("rounds")
    private List<RoundJson> rounds;

    public final List<RoundJson> getRounds() {
        return this.rounds;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoundSyncResponseJson)) {
            return false;
        }
        return Intrinsics.areEqual(this.rounds, ((RoundSyncResponseJson) obj).rounds);
    }

    @Override
    public int hashCode() {
        // Requires rounds to be non-null, while equals compares null-safely through
        // Intrinsics.areEqual.
        return this.rounds.hashCode();
    }

    @Override
    public String toString() {
        return "RoundSyncResponseJson(rounds=" + this.rounds + ")";
    }
}
