/*
 * Streams all stored clubs, substituting and saving the defaults whenever storage is empty.
 */
package com.welratix.golf.domain.club;

import androidx.annotation.NonNull;

import io.reactivex.Flowable;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FindAllClubs {
    private final ClubRepository repository;

    public FindAllClubs(@NonNull final ClubRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    @NonNull public Flowable<List<Club>> invoke() {
        // The save runs inside map, once for each empty emission. distinctUntilChanged compares
        // lists with equals, so if the repository re-emits the saved defaults afterwards, that
        // equal list is dropped.
        return repository.findAllClubs()
            .map(clubList -> {
                if (clubList.isEmpty()) {
                    // If the Club list is empty, populate it with the default list of Clubs
                    repository.saveClubs(DefaultClubs.getDefaults());
                    return DefaultClubs.getDefaults();
                } else {
                    return clubList;
                }
            })
            .distinctUntilChanged();
    }
}
