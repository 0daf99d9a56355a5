/*
 * Storage contract for clubs: a live stream of all clubs, bulk save and clear, and per-key or full
 * distance lookups.
 */
package com.welratix.golf.domain.club;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Flowable;

import java.util.List;

public interface ClubRepository {
    @NonNull Flowable<List<Club>> findAllClubs();
    void saveClubs(@NonNull final List<Club> clubs);
    void clearClubs();
    @Nullable Integer findDistanceFor(@NonNull final ClubKey clubKey);
    @NonNull List<ClubDistance> findAllDistances();
}
