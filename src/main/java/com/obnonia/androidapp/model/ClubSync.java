/*
 * Holds one club's sync record: a club key, a numeric sync timestamp and an edition date, with
 * value equality over all three fields. The key has no setter and stays as constructed, while the
 * timestamp and edition date can be replaced in place.
 */
package com.obnonia.androidapp.model;

import java.util.Date;
import java.util.Objects;

public final class ClubSync {

    private String clubKey;

    private long syncTimestamp;

    private Date editionDate;

    public ClubSync(String clubKey, long syncTimestamp, Date editionDate) {
        this.clubKey = clubKey;
        this.syncTimestamp = syncTimestamp;
        this.editionDate = editionDate;
    }

    public final String getClubKey() {
        return this.clubKey;
    }

    public final Date getEditionDate() {
        return this.editionDate;
    }

    public final long getSyncTimestamp() {
        return this.syncTimestamp;
    }

    public final void setEditionDate(Date editionDate) {
        this.editionDate = editionDate;
    }

    public final void setSyncTimestamp(long syncTimestamp) {
        this.syncTimestamp = syncTimestamp;
    }

    /**
     * The same reference is equal at once; otherwise the other object must be a ClubSync whose
     * key, timestamp and edition date all match.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ClubSync)) {
                return false;
            }
            ClubSync igClubSync = (ClubSync) obj;
            if (!Objects.equals(this.clubKey, igClubSync.clubKey) || this.syncTimestamp != igClubSync.syncTimestamp || !Objects.equals(this.editionDate, igClubSync.editionDate)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Mixes the three field hashes with the usual multiplier of 31, so objects equal under equals
     * share a hash; changing the timestamp or date through a setter changes this value.
     */
    public int hashCode() {
        return (((this.clubKey.hashCode() * 31) + Long.hashCode(this.syncTimestamp)) * 31) + this.editionDate.hashCode();
    }

    public String toString() {
        return "IGClubSync(clubKey=" + this.clubKey + ", syncTimestamp=" + this.syncTimestamp + ", editionDate=" + this.editionDate + ")";
    }
}
