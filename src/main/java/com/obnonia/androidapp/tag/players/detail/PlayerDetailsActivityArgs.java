/*
 * Carries the five navigation arguments for the player details screen and converts them to and
 * from an Android Bundle. Each value is stored under a key named after its field. toBundle writes
 * every value, and fromBundle reads them back, reached through the static method or the Companion
 * instance. fromBundle rejects a bundle that lacks any key or holds a null mode. equals, hashCode
 * and toString cover all five fields, so a round trip through toBundle and fromBundle gives an
 * equal object.
 */
package com.obnonia.androidapp.tag.players.detail;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.Objects;

public final class PlayerDetailsActivityArgs implements NavArgs {
    /**
     * This is the one Companion instance, and the static fromBundle delegates to it, so both entry
     * points share one parsing path.
     */
    public static final Companion Companion = new Companion();
    /**
     * state is the only argument checked for null when read. hashCode calls state.hashCode(), so
     * passing a null state to the constructor makes hashCode throw.
     */
    private final PlayerDetailsMode state;
    /**
     * courseUuid and the three strings below may be null, because fromBundle accepts a key that is
     * present but holds a null value.
     */
    private final String courseUuid;
    private final String playerUuid;
    private final String roundPlayerUuid;
    private final String roundPlayer;

    public PlayerDetailsActivityArgs(PlayerDetailsMode state, String courseUuid, String playerUuid,
            String roundPlayerUuid, String roundPlayer) {
        this.state = state;
        this.courseUuid = courseUuid;
        this.playerUuid = playerUuid;
        this.roundPlayerUuid = roundPlayerUuid;
        this.roundPlayer = roundPlayer;
    }

    public static final PlayerDetailsActivityArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public final String getCourseUuid() {
        return courseUuid;
    }

    public final String getPlayerUuid() {
        return playerUuid;
    }

    public final String getRoundPlayer() {
        return roundPlayer;
    }

    public final String getRoundPlayerUuid() {
        return roundPlayerUuid;
    }

    public final PlayerDetailsMode getState() {
        return state;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlayerDetailsActivityArgs)) {
            return false;
        }
        PlayerDetailsActivityArgs other = (PlayerDetailsActivityArgs) o;
        // Enum constants are compared by identity, which is exact for enums.
        if (state != other.state) {
            return false;
        }
        if (!Objects.equals(courseUuid, other.courseUuid)) {
            return false;
        }
        if (!Objects.equals(playerUuid, other.playerUuid)) {
            return false;
        }
        if (!Objects.equals(roundPlayerUuid, other.roundPlayerUuid)) {
            return false;
        }
        if (!Objects.equals(roundPlayer, other.roundPlayer)) {
            return false;
        }
        return true;
    }

    public final Bundle toBundle() {
        Bundle result = new Bundle();
        // PlayerDetailsMode is an enum. Every enum implements Serializable, and this one does not
        // implement Parcelable, so the Serializable branch runs and the exception branch cannot be
        // reached.
        if (Parcelable.class.isAssignableFrom(PlayerDetailsMode.class)) {
            result.putParcelable("state", (Parcelable) (Object) this.state);
        } else if (Serializable.class.isAssignableFrom(PlayerDetailsMode.class)) {
            result.putSerializable("state", this.state);
        } else {
            throw new UnsupportedOperationException(PlayerDetailsMode.class.getName()
                    + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // A null string is stored as given under its key, so fromBundle's containsKey check still
        // passes and the value comes back as null.
        result.putString("courseUuid", this.courseUuid);
        result.putString("playerUuid", this.playerUuid);
        result.putString("roundPlayerUuid", this.roundPlayerUuid);
        result.putString("roundPlayer", this.roundPlayer);
        return result;
    }

    @Override
    public int hashCode() {
        // Each field is added and multiplied by 31, with null strings counting as 0. With all four
        // strings null the result is state.hashCode() * 31^4, and any overflow wraps in int
        // arithmetic.
        int result = state.hashCode() * 31;
        result = (result + (courseUuid == null ? 0 : courseUuid.hashCode())) * 31;
        result = (result + (playerUuid == null ? 0 : playerUuid.hashCode())) * 31;
        result = (result + (roundPlayerUuid == null ? 0 : roundPlayerUuid.hashCode())) * 31;
        return result + (roundPlayer != null ? roundPlayer.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PlayerDetailsActivityArgs(state=" + state + ", courseUuid=" + courseUuid + ", playerUuid="
                + playerUuid + ", roundPlayerUuid=" + roundPlayerUuid + ", roundPlayer=" + roundPlayer + ")";
    }

    public static final class Companion {
        private Companion() {}

        public final PlayerDetailsActivityArgs fromBundle(Bundle bundle) {
            // The class loader is set before any read so that the serialized enum value resolves
            // with this app's classes when the bundle came from a parcel.
            bundle.setClassLoader(PlayerDetailsActivityArgs.class.getClassLoader());
            PlayerDetailsMode state;
            // Keys are checked in field order, and the first missing one throws, so the keys after
            // it are never examined.
            if (bundle.containsKey("state")) {
                if (Parcelable.class.isAssignableFrom(PlayerDetailsMode.class)
                        || Serializable.class.isAssignableFrom(PlayerDetailsMode.class)) {
                    // get returns the stored object. If "state" holds a value of another type,
                    // this cast throws ClassCastException.
                    state = (PlayerDetailsMode) bundle.get("state");
                } else {
                    throw new UnsupportedOperationException(PlayerDetailsMode.class.getName()
                            + " must implement Parcelable or Serializable or must be an Enum.");
                }
                // A present "state" key holding null is rejected, unlike the string keys below.
                if (state == null) {
                    throw new IllegalArgumentException("Argument \"state\" is marked as non-null "
                            + "but was passed a null value.");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"state\" is missing and does "
                        + "not have an android:defaultValue");
            }
            String courseUuid;
            // Each string key must exist but may map to null. For example, a bundle from toBundle
            // with a null courseUuid yields null here rather than an error.
            if (bundle.containsKey("courseUuid")) {
                courseUuid = bundle.getString("courseUuid");
            } else {
                throw new IllegalArgumentException("Required argument \"courseUuid\" is missing and "
                        + "does not have an android:defaultValue");
            }
            String playerUuid;
            if (bundle.containsKey("playerUuid")) {
                playerUuid = bundle.getString("playerUuid");
            } else {
                throw new IllegalArgumentException("Required argument \"playerUuid\" is missing and "
                        + "does not have an android:defaultValue");
            }
            String roundPlayerUuid;
            if (bundle.containsKey("roundPlayerUuid")) {
                roundPlayerUuid = bundle.getString("roundPlayerUuid");
            } else {
                throw new IllegalArgumentException("Required argument \"roundPlayerUuid\" is missing "
                        + "and does not have an android:defaultValue");
            }
            String roundPlayer;
            if (bundle.containsKey("roundPlayer")) {
                roundPlayer = bundle.getString("roundPlayer");
            } else {
                throw new IllegalArgumentException("Required argument \"roundPlayer\" is missing and "
                        + "does not have an android:defaultValue");
            }
            return new PlayerDetailsActivityArgs(state, courseUuid, playerUuid, roundPlayerUuid,
                    roundPlayer);
        }
    }
}
