/*
 * Holds the starter set of clubs used when storage has none, plus a putter test on Club.
 */
package com.welratix.golf.domain.club;

import androidx.annotation.NonNull;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DefaultClubs {
    /**
     * Fourteen clubs, all in the bag, running from a 1 wood at 230 down to a putter at 0, with
     * each distance lower than the one before. The list is built once, when the class loads.
     */
    @NonNull private static final List<Club> defaults = CollectionsKt.listOf(
            new Club(new ClubKey(ClubKind.WOOD, 1, 105), 230.0, true),
            new Club(new ClubKey(ClubKind.WOOD, 3, null), 210.0, true),
            new Club(new ClubKey(ClubKind.HYBRID, 2, null), 200.0, true),
            new Club(new ClubKey(ClubKind.HYBRID, 3, null), 180.0, true),
            new Club(new ClubKey(ClubKind.IRON, 4, null), 165.0, true),
            new Club(new ClubKey(ClubKind.IRON, 5, null), 155.0, true),
            new Club(new ClubKey(ClubKind.IRON, 6, null), 145.0, true),
            new Club(new ClubKey(ClubKind.IRON, 7, null), 135.0, true),
            new Club(new ClubKey(ClubKind.IRON, 8, null), 125.0, true),
            new Club(new ClubKey(ClubKind.IRON, 9, null), 115.0, true),
            new Club(new ClubKey(ClubKind.PITCHING_WEDGE, 0, 470), 90.0, true),
            new Club(new ClubKey(ClubKind.SAND_WEDGE, 0, 520), 65.0, true),
            new Club(new ClubKey(ClubKind.LOB_WEDGE, 0, 560), 50.0, true),
            new Club(new ClubKey(ClubKind.PUTTER, 0, null), 0.0, true)
    );

    @NonNull
    public static final List<Club> getDefaults() {
        // Returns the same list instance on every call, so callers share it.
        return defaults;
    }

    public static final boolean isPutter(@NonNull final Club club) {
        Intrinsics.checkNotNullParameter(club, "<this>");
        // Delegates to the key-based check, so only the kind decides.
        return ClubKeyKt.isPutter(club.getClubKey());
    }
}
