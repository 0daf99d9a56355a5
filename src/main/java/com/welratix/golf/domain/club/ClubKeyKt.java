/*
 * Static predicates that classify a ClubKey by its kind, and for the driver also by its number.
 */
package com.welratix.golf.domain.club;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class ClubKeyKt {
    public static final boolean isDriver(@NonNull final ClubKey clubKey) {
        Intrinsics.checkNotNullParameter(clubKey, "<this>");
        // The null check comes first because comparing a null Integer with 1 would unbox it and
        // throw; a WOOD with no number is not a driver.
        return clubKey.getKind() == ClubKind.WOOD && clubKey.getNumber() != null && clubKey.getNumber() == 1;
    }

    public static final boolean isPutter(@NonNull final ClubKey clubKey) {
        Intrinsics.checkNotNullParameter(clubKey, "<this>");
        return clubKey.getKind() == ClubKind.PUTTER;
    }

    public static final boolean isWood(@NonNull final ClubKey clubKey) {
        Intrinsics.checkNotNullParameter(clubKey, "<this>");
        return clubKey.getKind() == ClubKind.WOOD;
    }

    public static final boolean isWedge(@NonNull final ClubKey clubKey) {
        Intrinsics.checkNotNullParameter(clubKey, "<this>");
        // CHIPPER is not counted; only the four named wedge kinds are.
        return clubKey.getKind() == ClubKind.PITCHING_WEDGE
                || clubKey.getKind() == ClubKind.GAP_WEDGE
                || clubKey.getKind() == ClubKind.SAND_WEDGE
                || clubKey.getKind() == ClubKind.LOB_WEDGE;
    }
}
