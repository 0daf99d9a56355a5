/*
 * Immutable pair of a club and a flag telling whether it was suggested, with value equality,
 * hashing and a readable string built from both fields.
 */
package app.course;

import com.obnonia.androidapp.model.IgClub;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedClub {
    private final IgClub club;
    private final boolean suggestedClub;

    public SelectedClub(IgClub club, boolean suggestedClub) {
        this.club = club;
        this.suggestedClub = suggestedClub;
    }

    public final IgClub getClub() {
        return this.club;
    }

    public final boolean getSuggestedClub() {
        return this.suggestedClub;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectedClub)) {
            return false;
        }
        SelectedClub selectedClub = (SelectedClub) obj;
        // Equal when Intrinsics.b holds for both clubs and the suggested flags match.
        return !(Intrinsics.areEqual(this.club, selectedClub.club) ^ true) && this.suggestedClub == selectedClub.suggestedClub;
    }

    @Override
    public int hashCode() {
        // The hash is 31 times the club hash, plus 1 when suggested; a club hash of 7 with
        // suggested true gives 218. club must be non-null here, even though equals tolerates null.
        int hashCode = this.club.hashCode() * 31;
        boolean suggested = this.suggestedClub;
        if (suggested) {
            suggested = true;
        }
        return hashCode + (suggested ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SelectedClub(club=");
        sb.append(this.club);
        sb.append(", suggestedClub=");
        sb.append(this.suggestedClub);
        sb.append(")");
        return sb.toString();
    }
}
