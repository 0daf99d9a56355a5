/*
 * Holds the header of one shot trail: a numeric id, a round player's UUID, a hole number and a
 * date. Only the date has a setter. The mask constructor fills in defaults and then hands off to
 * the plain constructor. equals, hashCode and toString each cover all four fields.
 */
package com.obnonia.androidapp.model;

import java.util.Date;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ShotTrails2 {
    private long id;
    private String roundPlayerUUID;
    private int holeNumber;
    private Date date;

    public ShotTrails2(long id, String roundPlayerUUID, int holeNumber, Date date) {
        this.id = id;
        this.roundPlayerUUID = roundPlayerUUID;
        this.holeNumber = holeNumber;
        this.date = date;
    }

    // Uses the default value for every argument whose bit is set in defaultsMask.
    public ShotTrails2(long id, String roundPlayerUUID, int holeNumber, Date date, int defaultsMask,
            DefaultConstructorMarker marker) {
        // Only two bits are read. Bit 1 sets the id to 0 and bit 8 sets the date to the current
        // time. roundPlayerUUID and holeNumber are always taken as passed. For example, mask 9
        // gives id 0 and a new Date.
        this((defaultsMask & 1) != 0 ? 0L : id, roundPlayerUUID, holeNumber,
                (defaultsMask & 8) != 0 ? new Date() : date);
    }

    public final Date getDate() {
        return date;
    }

    public final int getHoleNumber() {
        return holeNumber;
    }

    public final long getId() {
        return id;
    }

    public final String getRoundPlayerUUID() {
        return roundPlayerUUID;
    }

    public final void setDate(Date date) {
        this.date = date;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShotTrails2)) {
            return false;
        }
        ShotTrails2 other = (ShotTrails2) o;
        if (id != other.id) {
            return false;
        }
        if (!Objects.equals(roundPlayerUUID, other.roundPlayerUUID)) {
            return false;
        }
        if (holeNumber != other.holeNumber) {
            return false;
        }
        if (!Objects.equals(date, other.date)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // roundPlayerUUID and date are dereferenced directly, so both must be non-null before the
        // object is hashed, for instance when it is put into a HashSet.
        return ((Long.hashCode(id) * 31 + roundPlayerUUID.hashCode()) * 31 + holeNumber) * 31 + date.hashCode();
    }

    @Override
    public String toString() {
        return "IGShotTrails(id=" + id + ", roundPlayerUUID=" + roundPlayerUUID + ", holeNumber=" + holeNumber
                + ", date=" + date + ")";
    }
}
