/*
 * Narrows the club stream from FindAllClubs down to the clubs marked as in the bag.
 */
package com.welratix.golf.domain.club;

import androidx.annotation.NonNull;

import io.reactivex.Flowable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Returns a Flowable List of Clubs which are tagged as being in player's bag
 */
public final class FindAllClubsInBag {
    private final FindAllClubs findAllClubs;

    public FindAllClubsInBag(@NonNull final ClubRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        // Builds its own FindAllClubs, so the default clubs are also saved here when storage is
        // empty.
        this.findAllClubs = new FindAllClubs(repository);
    }

    @NonNull public Flowable<List<Club>> invoke() {
        // distinctUntilChanged drops updates that only touch clubs outside the bag. For example, a
        // changed distance on a club with inBag false yields an equal filtered list, which is not
        // emitted.
        return findAllClubs.invoke()
            .map(clubs -> {
                // Keeps the list order; when no club is in the bag, an empty list is emitted.
                List<Club> clubsInBag = new ArrayList<>();
                Iterator<Club> iterator = clubs.iterator();
                while (iterator.hasNext()) {
                    Club club = iterator.next();
                    if (club.isInBag()) {
                        clubsInBag.add(club);
                    }
                }
                return clubsInBag;
            })
            .distinctUntilChanged();
    }
}
