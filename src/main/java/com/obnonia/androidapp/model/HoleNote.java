/*
 * Represents a note tied to one green of a course: a random id, the course id, free note text, the
 * green's latitude and longitude, and an edition time. Only the text and edition time can change
 * after construction. The shared Factory makes new blank notes stamped with the current time. It
 * also finds which hole, if any, a location belongs to by blocking on a course lookup in the
 * course repository and checking the nearest hole. Equality and hashing cover all six fields.
 */
package com.obnonia.androidapp.model;

import app.course.Course;
import app.course.HolePlanner;
import com.obnonia.androidapp.data.CourseRepository;
import com.welratix.shared.location.Location;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Objects;
import java.util.UUID;

public final class HoleNote {
    /**
     * The one shared Factory; its marker argument is ignored, so null is passed.
     */
    public static final Factory factory = new Factory(null);

    private final String uuid;

    private final String courseUuid;

    private String notes;

    private final double greenLat;

    private final double greenLng;
    /**
     * Milliseconds since the epoch when set by Factory.create; setEditionDate overwrites it.
     */
    private long editionDate;

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The new note gets a fresh random UUID, empty text and the current time in milliseconds;
         * note the argument order is lat before lng.
         */
        public final HoleNote create(double lat, double lng, String courseUuid) {
            String uuid = UUID.randomUUID().toString();
            return new HoleNote(uuid, courseUuid, "", lat, lng, System.currentTimeMillis());
        }

        /**
         * blockingGet waits for the repository lookup, so the calling thread blocks until the
         * course arrives. The result is -1 when no course is found, or when the nearest hole is
         * missing, has no bounds, or lies 20 or more away. toPoint takes longitude before
         * latitude.
         */
        public final int findHoleNumber(Location location, String courseUuid) {
            Course course = (Course) CourseRepository.INSTANCE.getCourse(courseUuid).blockingGet();
            if (course == null) {
                return -1;
            }
            HolePlanner holePlan = course.findNearestHole(course.toPoint(location.getLng(), location.getLat()));
            // The nearest hole only counts when its location is closer than 20 to the green location
            if (holePlan != null && holePlan.hasBounds() && holePlan.getLocation().distanceTo(location) < 20.0d) {
                // For example, a distance of 12.5 returns this hole's number, while exactly 20.0
                // falls through to -1.
                return holePlan.holeNumber;
            }
            return -1;
        }
    }

    public HoleNote(String uuid, String courseUuid, String notes, double greenLat, double greenLng, long editionDate) {
        this.uuid = uuid;
        this.courseUuid = courseUuid;
        this.notes = notes;
        this.greenLat = greenLat;
        this.greenLng = greenLng;
        this.editionDate = editionDate;
    }

    public final String getCourseUuid() {
        return this.courseUuid;
    }

    public final long getEditionDate() {
        return this.editionDate;
    }

    public final double getGreenLat() {
        return this.greenLat;
    }

    public final double getGreenLng() {
        return this.greenLng;
    }

    public final String getNotes() {
        return this.notes;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof HoleNote)) {
                return false;
            }
            HoleNote igHoleNote = (HoleNote) obj;
            // The coordinates are compared as boxed Doubles, so NaN equals NaN and 0.0 differs
            // from -0.0, unlike a plain == test.
            if (!Objects.equals(this.uuid, igHoleNote.uuid) || !Objects.equals(this.courseUuid, igHoleNote.courseUuid) || !Objects.equals(this.notes, igHoleNote.notes) || !Objects.equals(Double.valueOf(this.greenLat), Double.valueOf(igHoleNote.greenLat)) || !Objects.equals(Double.valueOf(this.greenLng), Double.valueOf(igHoleNote.greenLng)) || this.editionDate != igHoleNote.editionDate) {
                return false;
            }
        }
        return true;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final void setEditionDate(long editionDate) {
        this.editionDate = editionDate;
    }

    public final void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Combines the same six fields as equals with the multiplier 31; editing the notes or edition
     * date changes the hash.
     */
    public int hashCode() {
        return (((((((((this.uuid.hashCode() * 31) + this.courseUuid.hashCode()) * 31) + this.notes.hashCode()) * 31) + Double.hashCode(this.greenLat)) * 31) + Double.hashCode(this.greenLng)) * 31) + Long.hashCode(this.editionDate);
    }

    public String toString() {
        return "IGHoleNote(uuid=" + this.uuid + ", courseUuid=" + this.courseUuid + ", notes=" + this.notes + ", greenLat=" + this.greenLat + ", greenLng=" + this.greenLng + ", editionDate=" + this.editionDate + ")";
    }
}
