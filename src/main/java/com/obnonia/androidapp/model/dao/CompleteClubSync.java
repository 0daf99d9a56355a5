/*
 * Holds one ClubSync together with its IgClub list and compares by value over both. The getters
 * return the stored objects, not copies, so edits made through getClubs() also change the equals
 * and hashCode results.
 */
package com.obnonia.androidapp.model.dao;

import com.obnonia.androidapp.model.ClubSync;
import com.obnonia.androidapp.model.IgClub;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CompleteClubSync {
    private ClubSync clubSync;
    private List<IgClub> clubs;

    /**
     * Starts with no ClubSync and an empty, mutable ArrayList.
     */
    public CompleteClubSync() {
        this(null, new ArrayList<>());
    }

    public CompleteClubSync(ClubSync clubSync, List<IgClub> clubs) {
        this.clubSync = clubSync;
        this.clubs = clubs;
    }

    public final ClubSync getClubSync() {
        return clubSync;
    }

    public final List<IgClub> getClubs() {
        return clubs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CompleteClubSync)) {
            return false;
        }
        CompleteClubSync other = (CompleteClubSync) o;
        return Objects.equals(clubSync, other.clubSync) && Objects.equals(clubs, other.clubs);
    }

    @Override
    public int hashCode() {
        // A null ClubSync counts as 0, so the no-argument instance hashes to 0 * 31 + 1 = 1,
        // because an empty list's hash code is 1.
        return (clubSync == null ? 0 : clubSync.hashCode()) * 31 + clubs.hashCode();
    }

    @Override
    public String toString() {
        return "IGCompleteClubSync(clubSync=" + clubSync + ", clubs=" + clubs + ")";
    }
}
