/*
 * Immutable search parameters for courses: an optional position, an optional text query and a
 * result limit. The masked constructor fills in defaults, and the no-argument constructor calls it
 * so that every argument takes its default.
 */
package course;

import result.LatLng;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CourseSearchCriteria {
    private final LatLng latLong;
    private final String query;
    private final int limit;

    public CourseSearchCriteria() {
        // Mask 7 sets bits 1, 2 and 4, which gives a null position, a null query and limit 25; the
        // 0 passed here is ignored.
        this((LatLng)null, (String)null, 0, 7, (DefaultConstructorMarker)null);
    }

    public CourseSearchCriteria(LatLng latLong, String query, int limit) {
        this.latLong = latLong;
        this.query = query;
        this.limit = limit;
    }

    // Each bit set in defaultsMask replaces the matching argument with its default value.
    public CourseSearchCriteria(LatLng latLong, String query, int limit, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 1 is latLong, bit 2 is query and bit 4 is limit. For example, mask 4 with limit 10
        // keeps the given position and query but still sets the limit to 25.
        this((defaultsMask & 1) != 0 ? null : latLong, (defaultsMask & 2) != 0 ? null : query, (defaultsMask & 4) != 0 ? 25 : limit);
    }

    public final LatLng getLatLong() {
        return this.latLong;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final String getQuery() {
        return this.query;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CourseSearchCriteria)) {
            return false;
        } else {
            CourseSearchCriteria criteria = (CourseSearchCriteria)other;
            if (!Intrinsics.areEqual(this.latLong, criteria.latLong)) {
                return false;
            } else if (!Intrinsics.areEqual(this.query, criteria.query)) {
                return false;
            } else {
                return this.limit == criteria.limit;
            }
        }
    }

    @Override
    public int hashCode() {
        int latLongHash = this.latLong == null ? 0 : this.latLong.hashCode();
        int result = latLongHash * 31;
        String query = this.query;
        // A null position or query counts as 0, so the default criteria hashes to (0 * 31 + 0) *
        // 31 + 25 = 25.
        return (result + (query == null ? 0 : query.hashCode())) * 31 + this.limit;
    }

    @Override
    public String toString() {
        return "CourseSearchCriteria(latLong=" + this.latLong + ", query=" + this.query + ", limit=" + this.limit + ")";
    }
}
