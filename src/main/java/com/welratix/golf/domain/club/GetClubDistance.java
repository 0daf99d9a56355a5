/*
 * Looks up the stored distance for one club key by delegating to ClubRepository.findDistanceFor.
 */
package com.welratix.golf.domain.club;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class GetClubDistance {
    @NonNull private final ClubRepository repository;

    public GetClubDistance(@NonNull final ClubRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    @Nullable
    public Integer getDistance(@NonNull final ClubKey clubKey) {
        Intrinsics.checkNotNullParameter(clubKey, "clubKey");
        // Can return null, since the repository method is @Nullable; clubKey is checked first and
        // a null key throws.
        return this.repository.findDistanceFor(clubKey);
    }
}
