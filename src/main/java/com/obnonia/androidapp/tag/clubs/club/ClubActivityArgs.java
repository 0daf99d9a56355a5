/*
 * Navigation arguments for the club screen: an optional club key plus two flags. They round-trip
 * through a Bundle under the keys clubKey, bagFull and lastClub. A missing key reads back as null
 * and missing flags read back as false, which matches the no-argument constructor's defaults.
 * Value equality and hashing cover all three fields.
 */
package com.obnonia.androidapp.tag.clubs.club;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ClubActivityArgs implements NavArgs {
    private final String clubKey;
    private final boolean bagFull;
    private final boolean lastClub;
    /**
     * Holds the static fromBundle factory; the outer static fromBundle simply delegates to it.
     */
    public static final ClubActivityArgs.Companion Companion = new ClubActivityArgs.Companion((DefaultConstructorMarker)null);

    public static final ClubActivityArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public ClubActivityArgs(String clubKey, boolean bagFull, boolean lastClub) {
        this.clubKey = clubKey;
        this.bagFull = bagFull;
        this.lastClub = lastClub;
    }

    // Default-argument constructor: each set bit of the mask replaces that argument by its default
    public ClubActivityArgs(String clubKey, boolean bagFull, boolean lastClub, int defaultsMask,
            DefaultConstructorMarker marker) {
        // Bit 1 nulls clubKey, bit 2 clears bagFull and bit 4 clears lastClub; for example, mask 6
        // keeps the given key but forces both flags to false.
        this((defaultsMask & 1) != 0 ? null : clubKey, (defaultsMask & 2) != 0 ? false : bagFull,
                (defaultsMask & 4) != 0 ? false : lastClub);
    }

    public ClubActivityArgs() {
        // Mask 7 sets all three bits, so the no-argument instance is (null, false, false).
        this((String)null, false, false, 7, (DefaultConstructorMarker)null);
    }

    public final String getClubKey() {
        return this.clubKey;
    }

    public final boolean getBagFull() {
        return this.bagFull;
    }

    public final boolean getLastClub() {
        return this.lastClub;
    }

    /**
     * The key strings must match those read in Companion.fromBundle, or values are lost on the
     * round trip.
     */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("clubKey", this.clubKey);
        bundle.putBoolean("bagFull", this.bagFull);
        bundle.putBoolean("lastClub", this.lastClub);
        return bundle;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ClubActivityArgs)) {
            return false;
        } else {
            ClubActivityArgs that = (ClubActivityArgs)other;
            if (!Intrinsics.areEqual(this.clubKey, that.clubKey)) {
                return false;
            } else if (this.bagFull != that.bagFull) {
                return false;
            } else {
                return this.lastClub == that.lastClub;
            }
        }
    }

    public int hashCode() {
        // Example: clubKey null, bagFull true and lastClub false gives 0*31 = 0, then (0+1)*31 =
        // 31, then 31+0 = 31.
        int result = (this.clubKey == null ? 0 : this.clubKey.hashCode()) * 31;
        result = (result + (this.bagFull ? 1 : 0)) * 31;
        return result + (this.lastClub ? 1 : 0);
    }

    public String toString() {
        return "ClubActivityArgs(clubKey=" + this.clubKey + ", bagFull=" + this.bagFull + ", lastClub=" + this.lastClub + ')';
    }

    public static final class Companion {
        public final ClubActivityArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Sets the class loader on the bundle before any values are read from it.
            bundle.setClassLoader(ClubActivityArgs.class.getClassLoader());
            String clubKey;
            // Each value is read only when its key is present; otherwise it takes the same default
            // as the no-argument constructor.
            if (bundle.containsKey("clubKey")) {
                clubKey = bundle.getString("clubKey");
            } else {
                clubKey = null;
            }

            boolean bagFull;
            if (bundle.containsKey("bagFull")) {
                bagFull = bundle.getBoolean("bagFull");
            } else {
                bagFull = false;
            }

            boolean lastClub;
            if (bundle.containsKey("lastClub")) {
                lastClub = bundle.getBoolean("lastClub");
            } else {
                lastClub = false;
            }

            return new ClubActivityArgs(clubKey, bagFull, lastClub);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
