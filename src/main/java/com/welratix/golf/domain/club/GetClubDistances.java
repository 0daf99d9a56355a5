/*
 * Returns every stored club distance by delegating to ClubRepository.findAllDistances, with no
 * filtering or sorting.
 */
package com.welratix.golf.domain.club;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GetClubDistances {
    @NonNull
    private final ClubRepository repository;

    public GetClubDistances(@NonNull final ClubRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    @NonNull
    public final List<ClubDistance> getDistances() {
        // A synchronous call, unlike the Flowable club stream.
        return this.repository.findAllDistances();
    }
}
