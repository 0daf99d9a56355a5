/*
 * Shared profile fields for a player and the rule for the initials shown for them. Subclasses
 * decide isMe, which getInitials uses to choose its fallback text. Handicap starts at 54.0 and the
 * initials field at an empty string, and each name setter clears that field again.
 */
package com.obnonia.androidapp.model;

import com.obnonia.androidapp.manager.StringResources;
import com.welratix.golf.R;

public abstract class PlayerBase {
    protected boolean active;
    protected String initials = "";
    protected String firstName;
    protected String lastName;
    protected String nickname;
    protected String pictureUrl;
    /**
     * Starting handicap until setHandicap is called.
     */
    protected float handicap = 54.0f;

    /**
     * Built from the names on each call. If either name is null, or both are empty, the result is
     * the localized "me" string for the player themselves and "-" otherwise. Else the result is
     * the upper-cased first letter of each non-empty name. For example, "anna"/"berg" gives "AB",
     * "anna"/"" gives "A", and "Anna"/null gives "-".
     */
    public String getInitials() {
        String initialsValue = "";
        if (this.firstName != null && this.lastName != null) {
            if (this.firstName.length() == 0 && this.lastName.length() == 0) {
                if (isMe()) {
                    return StringResources.getString(R.string.me);
                }
                return "-";
            }
            // Only a non-empty name adds a letter, so a player with one empty name gets a single
            // initial.
            if (this.firstName != null && this.firstName.length() > 0) {
                initialsValue = initialsValue + this.firstName.substring(0, 1).toUpperCase();
            }
            if (this.lastName != null && this.lastName.length() > 0) {
                return initialsValue + this.lastName.substring(0, 1).toUpperCase();
            }
            return initialsValue;
        } else if (isMe()) {
            return StringResources.getString(R.string.me);
        } else {
            return "-";
        }
    }

    public String getNickname() {
        return this.nickname;
    }

    public abstract boolean isMe();

    public String getFirstName() {
        return this.firstName;
    }

    public float getHandicap() {
        return this.handicap;
    }

    public boolean isActive() {
        return this.active;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getPictureUrl() {
        return this.pictureUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
        // Resets the initials field; getInitials does not read it and computes from the names.
        this.initials = "";
    }

    public void setHandicap(float handicap) {
        this.handicap = handicap;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
        this.initials = "";
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    // The row's pictureUUID, email and hasCustomHandicapIndex columns are these fields.
    public String getPictureUUID() { return pictureUrl; }

    public String getEmail() { return nickname; }

    public boolean getHasCustomHandicapIndex() { return active; }
}
