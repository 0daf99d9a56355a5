/*
 * Holds one recorded shot: its uuid, the id of the trail it belongs to, start and end coordinates,
 * a position, the last edit date, a club key and a lie. Every field except the uuid can be changed
 * through a setter. The constructor that takes a mask fills in defaults and then hands off to the
 * plain constructor. equals and hashCode both cover all eight fields, and the nested LatLng is an
 * immutable pair of coordinates compared exactly through Double.compare.
 */
package com.obnonia.androidapp.model;

import java.util.Date;
import java.util.Objects;
import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Shot {
    /**
     * The only final field, so a Shot keeps the uuid it was built with while every other field can
     * change.
     */
    private final String uuid;
    private long shotTrailsId;
    private LatLng initialLocation;
    private LatLng finalLocation;
    private int position;
    private Date editionDate;
    private String clubKey;
    /**
     * Boxed so it can hold null, which is also what the mask constructor puts here when bit 0x80
     * is set.
     */
    private Integer lie;

    public Shot(String uuid, long shotTrailsId, LatLng initialLocation, LatLng finalLocation, int position,
            Date editionDate, String clubKey, Integer lie) {
        this.uuid = uuid;
        this.shotTrailsId = shotTrailsId;
        this.initialLocation = initialLocation;
        this.finalLocation = finalLocation;
        this.position = position;
        this.editionDate = editionDate;
        this.clubKey = clubKey;
        this.lie = lie;
    }

    // Uses the default value for every argument whose bit is set in defaultsMask.
    public Shot(String uuid, long shotTrailsId, LatLng initialLocation, LatLng finalLocation, int position,
            Date editionDate, String clubKey, Integer lie, int defaultsMask, DefaultConstructorMarker marker) {
        // Each set bit swaps in a default: 1 gives a random UUID, 2 gives id 0, 8 gives a null
        // final location, 0x10 gives position -1, 0x20 gives the current time, 0x40 and 0x80 give
        // nulls. For example, mask 0x21 produces a fresh UUID and the current date and keeps the
        // other arguments. Bit 4 is never read, so initialLocation is always taken as passed.
        this((defaultsMask & 1) != 0 ? UUID.randomUUID().toString() : uuid,
                (defaultsMask & 2) != 0 ? 0L : shotTrailsId,
                initialLocation,
                (defaultsMask & 8) != 0 ? null : finalLocation,
                (defaultsMask & 0x10) != 0 ? -1 : position,
                (defaultsMask & 0x20) != 0 ? new Date() : editionDate,
                (defaultsMask & 0x40) != 0 ? null : clubKey,
                (defaultsMask & 0x80) != 0 ? null : lie);
    }

    public final String getClubKey() {
        return clubKey;
    }

    public final Date getEditionDate() {
        return editionDate;
    }

    public final LatLng getFinalLocation() {
        return finalLocation;
    }

    public final LatLng getInitialLocation() {
        return initialLocation;
    }

    public final Integer getLie() {
        return lie;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Shot)) {
            return false;
        }
        Shot other = (Shot) o;
        // Objects.equals treats two nulls as equal, so shots with no final location, club key or
        // lie still compare equal on those fields.
        if (!Objects.equals(uuid, other.uuid)) {
            return false;
        }
        if (shotTrailsId != other.shotTrailsId) {
            return false;
        }
        if (!Objects.equals(initialLocation, other.initialLocation)) {
            return false;
        }
        if (!Objects.equals(finalLocation, other.finalLocation)) {
            return false;
        }
        if (position != other.position) {
            return false;
        }
        if (!Objects.equals(editionDate, other.editionDate)) {
            return false;
        }
        if (!Objects.equals(clubKey, other.clubKey)) {
            return false;
        }
        if (!Objects.equals(lie, other.lie)) {
            return false;
        }
        return true;
    }

    public final int getPosition() {
        return position;
    }

    public final long getShotTrailsId() {
        return shotTrailsId;
    }

    public final String getUuid() {
        return uuid;
    }

    @Override
    public int hashCode() {
        // Combines the fields in declaration order, multiplying by 31 at each step. uuid,
        // initialLocation and editionDate are dereferenced with no null check, so they must be
        // non-null for this to return. finalLocation, clubKey and lie add 0 when they are null.
        int result = ((uuid.hashCode() * 31 + Long.hashCode(shotTrailsId)) * 31 + initialLocation.hashCode()) * 31;
        LatLng finalLocation = this.finalLocation;
        result = (((result + (finalLocation == null ? 0 : finalLocation.hashCode())) * 31 + position) * 31
                + editionDate.hashCode()) * 31;
        String clubKey = this.clubKey;
        result = (result + (clubKey == null ? 0 : clubKey.hashCode())) * 31;
        Integer lie = this.lie;
        return result + (lie != null ? lie.hashCode() : 0);
    }

    public final void setClubKey(String clubKey) {
        this.clubKey = clubKey;
    }

    public final void setEditionDate(Date editionDate) {
        this.editionDate = editionDate;
    }

    public final void setFinalLocation(LatLng finalLocation) {
        this.finalLocation = finalLocation;
    }

    public final void setInitialLocation(LatLng initialLocation) {
        this.initialLocation = initialLocation;
    }

    public final void setLie(Integer lie) {
        this.lie = lie;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setShotTrailsId(long shotTrailsId) {
        this.shotTrailsId = shotTrailsId;
    }

    @Override
    public String toString() {
        return "IGShot(uuid=" + uuid + ", shotTrailsId=" + shotTrailsId + ", initialLocation=" + initialLocation
                + ", finalLocation=" + finalLocation + ", position=" + position + ", editionDate=" + editionDate
                + ", clubKey=" + clubKey + ", lie=" + lie + ")";
    }

    /**
     * Immutable coordinate pair; the two fields are set once in the constructor and never
     * reassigned.
     */
    public static final class LatLng {
        private final double lat;
        private final double lng;

        public LatLng(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }

        public final double getLat() {
            return lat;
        }

        public final double getLng() {
            return lng;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LatLng)) {
                return false;
            }
            LatLng other = (LatLng) o;
            // Double.compare is used instead of ==, so two NaN values count as equal while 0.0 and
            // -0.0 count as different. This keeps equals consistent with Double.hashCode.
            if (Double.compare(lat, other.lat) != 0) {
                return false;
            }
            if (Double.compare(lng, other.lng) != 0) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Follows the same 31-based scheme as Shot.hashCode, so equal pairs such as (1.5, 2.0)
            // and (1.5, 2.0) always hash alike.
            return Double.hashCode(lat) * 31 + Double.hashCode(lng);
        }

        @Override
        public String toString() {
            return "Location(lat=" + lat + ", lng=" + lng + ")";
        }
    }
}
