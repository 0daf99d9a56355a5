/*
 * Looks up the recommended distance for one club. It scans a list of club distances for the first
 * entry whose key equals the club's key after ClubMappingKt.formatClubKey. It returns that entry's
 * distance boxed, or null when nothing matches.
 */
package com.obnonia.androidapp.tag.clubs.clubList;

import com.obnonia.androidapp.model.IgClub;
import com.obnonia.synckotlin.ClubMappingKt;
import com.welratix.golf.domain.club.ClubDistance;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

import java.util.Iterator;
import java.util.List;

public final class ClubDistanceLookup {
    @Nullable
    public static final Integer findRecommendedDistance(List list, IgClub clubModel) {
        // Only delegates, so both methods behave the same on an empty list: they return null.
        return findDistanceForClub(list, clubModel);
    }

    @Nullable
    private static final Integer findDistanceForClub(List<ClubDistance> list, IgClub clubModel) {
        Iterator<ClubDistance> iterator = list.iterator();

        ClubDistance found;
        while(true) {
            if (iterator.hasNext()) {
                ClubDistance candidate = iterator.next();
                // The club's key is formatted again on every pass. Intrinsics.areEqual compares
                // null-safely, so a null key on either side simply fails to match.
                if (!Intrinsics.areEqual(candidate.getClubKey(), ClubMappingKt.formatClubKey(clubModel.getClubKey()))) {
                    continue;
                }

                found = candidate;
                break;
            }

            // Reached only when the iterator is exhausted without a match.
            found = null;
            break;
        }

        ClubDistance match = found;
        return match != null ? Integer.valueOf(match.getDistance()) : null;
    }
}
