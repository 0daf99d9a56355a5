/*
 * Builds ClubViewModel rows from two club sources, passing the recommended distance through
 * unchanged.
 */
package com.obnonia.androidapp.tag.clubs.clubList;

import com.obnonia.androidapp.model.IgClub;
import com.welratix.golf.domain.club.Club;
import com.welratix.golf.domain.club.ClubKey;

public final class ClubViewModelKt {

    public static final ClubViewModel toClubViewModel(IgClub club, Integer recommendedDistance) {
        return new ClubViewModel(
                club.getClubKey(),
                club.getDistance() == null
                        ? (Integer) null
                        : Integer.valueOf((int) club.getDistance().doubleValue()),
                recommendedDistance,
                club.isInBag());
    }

    public static final ClubViewModel fromDomainClub(Club club, Integer recommendedDistance) {
        return new ClubViewModel(
                new ClubKey(
                        club.getClubKey().getKind(),
                        club.getClubKey().getNumber(),
                        club.getClubKey().getDeciLoft()),
                (int) club.getDistance(),
                recommendedDistance,
                club.isInBag());
    }
}
