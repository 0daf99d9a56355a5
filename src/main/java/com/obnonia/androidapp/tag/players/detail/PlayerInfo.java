/*
 * Immutable value holding the player form's values: names, email, optional handicap, picture UUID
 * with a new-picture flag, and the chosen tee. The view emits it on save, and the presenters read
 * it to build the createPlayer call and, when a round is involved, the returned tee. equals and
 * hashCode cover all eight fields, so two forms with identical entries compare equal.
 */
package com.obnonia.androidapp.tag.players.detail;

import com.obnonia.androidapp.tag.rounds.roundSettings.TeeInfo;

import java.util.Objects;

public final class PlayerInfo {
    private final String firstName;
    private final String lastName;
    private final String fullName;
    private final String email;
    private final Float hcp;
    /**
     * hcp is null when no handicap was entered. Both presenters then send 54 with a false flag to
     * createPlayer.
     */
    private final String pictureUuid;
    private final boolean newPicture;
    private final TeeInfo tee;

    public PlayerInfo(String firstName, String lastName, String fullName, String email, Float hcp,
            String pictureUuid, boolean newPicture, TeeInfo tee) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.fullName = fullName;
        this.email = email;
        this.hcp = hcp;
        this.pictureUuid = pictureUuid;
        this.newPicture = newPicture;
        this.tee = tee;
    }

    /**
     * Every field must be passed, since nothing defaults to the current values. Changing only the
     * email means passing the other seven current values back unchanged.
     */
    public final PlayerInfo copy(String firstName, String lastName, String fullName, String email, Float hcp,
            String pictureUuid, boolean newPicture, TeeInfo tee) {
        return new PlayerInfo(firstName, lastName, fullName, email, hcp, pictureUuid, newPicture, tee);
    }

    public final String getEmail() {
        return email;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final String getFullName() {
        return fullName;
    }

    /**
     * Fields are compared with null-tolerant Objects.equals, and newPicture is compared by value.
     * hcp uses Float.equals, so 0.0f and -0.0f count as different while NaN equals NaN.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlayerInfo)) {
            return false;
        }
        PlayerInfo other = (PlayerInfo) o;
        if (!Objects.equals(firstName, other.firstName)) {
            return false;
        }
        if (!Objects.equals(lastName, other.lastName)) {
            return false;
        }
        if (!Objects.equals(fullName, other.fullName)) {
            return false;
        }
        if (!Objects.equals(email, other.email)) {
            return false;
        }
        if (!Objects.equals(hcp, other.hcp)) {
            return false;
        }
        if (!Objects.equals(pictureUuid, other.pictureUuid)) {
            return false;
        }
        if (newPicture != other.newPicture) {
            return false;
        }
        if (!Objects.equals(tee, other.tee)) {
            return false;
        }
        return true;
    }

    public final Float getHcp() {
        return hcp;
    }

    public final String getLastName() {
        return lastName;
    }

    public final boolean getNewPicture() {
        return newPicture;
    }

    /**
     * This needs firstName, lastName, fullName and email to be non-null, because it calls hashCode
     * on them directly. hcp, pictureUuid and tee may be null and then count as 0.
     */
    @Override
    public int hashCode() {
        int result = (((firstName.hashCode() * 31 + lastName.hashCode()) * 31 + fullName.hashCode()) * 31
                + email.hashCode()) * 31;
        result = (result + (hcp == null ? 0 : hcp.hashCode())) * 31;
        result = (result + (pictureUuid == null ? 0 : pictureUuid.hashCode())) * 31;
        result = (result + (newPicture ? 1 : 0)) * 31;
        return result + (tee != null ? tee.hashCode() : 0);
    }

    public final String getPictureUuid() {
        return pictureUuid;
    }

    public final TeeInfo getTee() {
        return tee;
    }

    @Override
    public String toString() {
        return "PlayerInfo(firstName=" + firstName + ", lastName=" + lastName + ", fullName=" + fullName
                + ", email=" + email + ", hcp=" + hcp + ", pictureUuid=" + pictureUuid + ", newPicture="
                + newPicture + ", tee=" + tee + ")";
    }
}
