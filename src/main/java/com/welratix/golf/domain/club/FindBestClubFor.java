/*
 * Picks a club from the bag for a given distance and answers once, as a Single.
 */
package com.welratix.golf.domain.club;

import androidx.annotation.NonNull;

import app.util.time.Optional2;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class FindBestClubFor {
    private final FindAllClubsInBag findAllClubsInBag;

    public FindBestClubFor(@NonNull final FindAllClubsInBag findAllClubsInBag) {
        Intrinsics.checkNotNullParameter(findAllClubsInBag, "findAllClubsInBag");
        this.findAllClubsInBag = findAllClubsInBag;
    }

    @NonNull public Single<Optional2<Club>> execute(final double distance) {
        // firstOrError keeps only the first bag list, so later changes are not seen. Any error,
        // including a stream that ends without a list, becomes Optional2.Companion.empty().
        return findAllClubsInBag.invoke()
            .map(clubs -> Optional2.Companion.ofNullable(ClubPicker.findNearestBeyond(clubs, distance)))
            .firstOrError()
            .onErrorReturnItem(Optional2.Companion.empty());
    }
}
