/*
 * Describes a shared round: its uuid and a list of light players that hold only a uuid and
 * optional first and last names. Both are immutable value types. SharedRound equality relies on
 * the list's own equals, which is order-sensitive, so two rounds compare equal only if they list
 * the same players in the same order.
 */
package app.round2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SharedRound {
    private final String uuid;
    /**
     * List<Player> here means the nested SharedRound.Player, not app.round.player.Player. The list
     * reference is stored as passed, without a copy.
     */
    private final List<Player> players;

    public SharedRound(String uuid, List<Player> players) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(players, "players");
        this.uuid = uuid;
        this.players = players;
    }

    public final List<Player> getPlayers() {
        return this.players;
    }

    public final String getUuid() {
        return this.uuid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SharedRound)) {
            return false;
        }
        SharedRound other = (SharedRound) o;
        if (!Intrinsics.areEqual(this.uuid, other.uuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.players, other.players)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the uuid hash with the list's own hashCode, which depends on element order just
        // like its equals.
        return this.uuid.hashCode() * 31 + this.players.hashCode();
    }

    @Override
    public String toString() {
        return "SharedRound(uuid=" + this.uuid + ", players=" + this.players + ")";
    }

    /**
     * Only uuid is required; firstName and lastName may be null, and equals, hashCode and toString
     * all accept that.
     */
    public static final class Player {
        private final String firstName;
        private final String lastName;
        private final String uuid;

        public Player(String uuid, String firstName, String lastName) {
            Intrinsics.checkNotNullParameter(uuid, "uuid");
            this.uuid = uuid;
            this.firstName = firstName;
            this.lastName = lastName;
        }

        public final String getFirstName() {
            return this.firstName;
        }

        public final String getLastName() {
            return this.lastName;
        }

        public final String getUuid() {
            return this.uuid;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Player)) {
                return false;
            }
            Player other = (Player) o;
            if (!Intrinsics.areEqual(this.uuid, other.uuid)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.firstName, other.firstName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.lastName, other.lastName)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Each null name adds 0. For example, with both names null the hash is
            // uuid.hashCode()*961.
            int result = this.uuid.hashCode() * 31;
            String firstName = this.firstName;
            result = (result + (firstName == null ? 0 : firstName.hashCode())) * 31;
            String lastName = this.lastName;
            return result + (lastName != null ? lastName.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Player(uuid=" + this.uuid + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ")";
        }
    }
}
