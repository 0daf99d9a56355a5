/*
 * Models the entries of the bottom bar's shot list as a closed pair of value types. ClubShot holds
 * a club stroke with optional club, distance and lie, and PutterShot holds a putt count. Both
 * expose a non-null uuid through the abstract getUuid, and each defines equality on all its
 * fields, so lists of shots compare and hash by content.
 */
package com.obnonia.androidapp.tag.course.bottombar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class Shot {
    /**
     * Private, so only the nested classes here can extend Shot; code handling a Shot needs to
     * consider just ClubShot and PutterShot.
     */
    private Shot() {
    }

    @NotNull
    public abstract String getUuid();

    public static final class ClubShot extends Shot {
        @Nullable
        private final String club;
        private final float distance;
        @Nullable
        private final Integer lie;
        @NotNull
        private final String uuid;

        /**
         * Only uuid is checked for null; club and lie may be null, and distance is stored as
         * given.
         */
        public ClubShot(@NotNull String uuid, @Nullable String club, float distance, @Nullable Integer lie) {
            super();
            Intrinsics.checkNotNullParameter(uuid, "uuid");
            this.uuid = uuid;
            this.club = club;
            this.distance = distance;
            this.lie = lie;
        }

        @Nullable
        public final String getClub() {
            return this.club;
        }

        public final float getDistance() {
            return this.distance;
        }

        @Nullable
        public final Integer getLie() {
            return this.lie;
        }

        @Override
        @NotNull
        public String getUuid() {
            return this.uuid;
        }

        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof ClubShot)) {
                return false;
            }
            ClubShot clubShot = (ClubShot)object;
            if (!Intrinsics.areEqual((Object)this.getUuid(), (Object)clubShot.getUuid())) {
                return false;
            }
            if (!Intrinsics.areEqual((Object)this.club, (Object)clubShot.club)) {
                return false;
            }
            // Float.equals compares bit patterns, so NaN matches NaN and 0.0 differs from -0.0;
            // this agrees with floatToIntBits in hashCode.
            if (!Float.valueOf(this.distance).equals(clubShot.distance)) {
                return false;
            }
            return Intrinsics.areEqual((Object)this.lie, (Object)clubShot.lie);
        }

        public int hashCode() {
            String club = this.club;
            int lieHash = 0;
            int clubHash = club == null ? 0 : club.hashCode();
            int result = this.getUuid().hashCode();
            // Folds uuid, club (0 if null), distance bits and lie (0 if null) in that order with
            // multiplier 31, matching the fields equals checks.
            result = ((result * 31 + clubHash) * 31 + Float.floatToIntBits(this.distance)) * 31;
            Integer lie = this.lie;
            if (lie != null) {
                lieHash = lie.hashCode();
            }
            return result + lieHash;
        }

        @NotNull
        public String toString() {
            return "ClubShot(uuid=" + this.getUuid() + ", club=" + this.club + ", distance=" + this.distance + ", lie=" + this.lie + ')';
        }
    }

    public static final class PutterShot extends Shot {
        private final int count;
        @NotNull
        private final String uuid;

        public PutterShot(int count, @NotNull String uuid) {
            super();
            Intrinsics.checkNotNullParameter(uuid, "uuid");
            this.count = count;
            this.uuid = uuid;
        }

        // Default-argument constructor: bit 2 of the mask selects the default uuid "Putts".
        public PutterShot(int count, String uuid, int mask, DefaultConstructorMarker marker) {
            // With mask 2 the given uuid is ignored and "Putts" is used instead, so (3, null, 2,
            // null) makes a count-3 shot with uuid "Putts". With mask 0 the given uuid is used and
            // must be non-null.
            this(count, (mask & 2) != 0 ? "Putts" : uuid);
        }

        public final int getCount() {
            return this.count;
        }

        @Override
        @NotNull
        public String getUuid() {
            return this.uuid;
        }

        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof PutterShot)) {
                return false;
            }
            PutterShot putterShot = (PutterShot)object;
            if (this.count != putterShot.count) {
                return false;
            }
            return Intrinsics.areEqual((Object)this.getUuid(), (Object)putterShot.getUuid());
        }

        public int hashCode() {
            // Count 3 hashes as 3*31 = 93 plus the uuid's hash, so two putter shots with the
            // default uuid differ only by count.
            return Integer.valueOf(this.count).hashCode() * 31 + this.getUuid().hashCode();
        }

        @NotNull
        public String toString() {
            return "PutterShot(count=" + this.count + ", uuid=" + this.getUuid() + ')';
        }
    }

}
