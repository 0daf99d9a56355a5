package com.welratix.golf.domain.club;

import androidx.annotation.NonNull;

import app.util.Optional;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class FindBestClubFor {
    private final FindAllClubsInBag findAllClubsInBag;

    public FindBestClubFor(@NonNull final FindAllClubsInBag findAllClubsInBag) {
        Intrinsics.checkNotNullParameter(findAllClubsInBag, "findAllClubsInBag");
        this.findAllClubsInBag = findAllClubsInBag;
    }

    /**
     * Only the first emission is used. No emission, or any error, gives an empty Optional, as does
     * a null pick.
     */
    @NonNull public Single<Optional<Club>> execute(final double distance) {
        return findAllClubsInBag.invoke()
            .map(clubs -> Optional.Companion.ofNullable(ClubPicker.bestClubFor(clubs, distance)))
            .firstOrError()
            .onErrorReturnItem(Optional.Companion.empty());
    }
}
