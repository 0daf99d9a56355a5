/*
 * Gson-mapped value type for a shared round: a uuid plus the players in it, each with a uuid and
 * optional first and last names. Gson fills the fields by reflection from the JSON keys named in
 * @SerializedName, since no setters or constructors are declared; readers get only getters. equals
 * compares field by field, and hashCode and toString build on the same fields, so instances can be
 * compared, put in hashed collections or logged.
 */
package app.sync.json2;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public final class SharedRoundsJson {
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("players")
    private List<PlayerJson> players;

    public final List<PlayerJson> getPlayers() {
        return players;
    }

    public final String getUuid() {
        return uuid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SharedRoundsJson)) {
            return false;
        }
        SharedRoundsJson other = (SharedRoundsJson) o;
        if (!Objects.equals(uuid, other.uuid)) {
            return false;
        }
        if (!Objects.equals(players, other.players)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Both uuid and players are dereferenced directly, so hashing needs both to be non-null;
        // the list's hash also calls hashCode on each PlayerJson, which in turn needs that
        // player's uuid to be set.
        return uuid.hashCode() * 31 + players.hashCode();
    }

    @Override
    public String toString() {
        return "SharedRoundsJson(uuid=" + uuid + ", players=" + players + ")";
    }

    /**
     * One player entry of a shared round; like the outer class, it is filled only by Gson and
     * compared by value.
     */
    public static final class PlayerJson {
        @SerializedName("uuid")
        private String uuid;
        @SerializedName("firstName")
        private String firstName;
        @SerializedName("lastName")
        private String lastName;

        public final String getFirstName() {
            return firstName;
        }

        public final String getLastName() {
            return lastName;
        }

        public final String getUuid() {
            return uuid;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PlayerJson)) {
                return false;
            }
            PlayerJson other = (PlayerJson) o;
            if (!Objects.equals(uuid, other.uuid)) {
                return false;
            }
            if (!Objects.equals(firstName, other.firstName)) {
                return false;
            }
            if (!Objects.equals(lastName, other.lastName)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash combines as ((uuid * 31) + first) * 31 + last, with a null name counting as
            // 0; for example, hashes 1, 2 and 3 give (31 + 2) * 31 + 3 = 1026.
            int result = uuid.hashCode() * 31;
            String firstName = this.firstName;
            result = (result + (firstName == null ? 0 : firstName.hashCode())) * 31;
            String lastName = this.lastName;
            return result + (lastName != null ? lastName.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "PlayerJson(uuid=" + uuid + ", firstName=" + firstName + ", lastName=" + lastName + ")";
        }
    }
}
