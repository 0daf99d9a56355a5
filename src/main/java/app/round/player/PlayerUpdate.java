/*
 * Carries edited player data: required first and last names plus an optional handicap index and an
 * optional picture uuid. It is an immutable value type whose equals, hashCode and toString cover
 * all four fields, with nulls handled for the two optional ones.
 */
package app.round.player;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerUpdate {
    private final String firstName;
    private final Float handicapIndex;
    private final String lastName;
    private final String pictureUuid;

    public PlayerUpdate(String firstName, String lastName, Float handicapIndex, String pictureUuid) {
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        this.firstName = firstName;
        this.lastName = lastName;
        this.handicapIndex = handicapIndex;
        this.pictureUuid = pictureUuid;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlayerUpdate)) {
            return false;
        }
        PlayerUpdate other = (PlayerUpdate) o;
        if (!Intrinsics.areEqual(this.firstName, other.firstName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastName, other.lastName)) {
            return false;
        }
        // areEqual delegates to Float.equals, so two null indexes are equal and NaN equals NaN.
        if (!Intrinsics.areEqual(this.handicapIndex, other.handicapIndex)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pictureUuid, other.pictureUuid)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds firstName and lastName, then handicapIndex and pictureUuid with 0 for null. For
        // example, with both optional fields null the result is (firstName.hashCode()*31 +
        // lastName.hashCode())*961.
        int result = (this.firstName.hashCode() * 31 + this.lastName.hashCode()) * 31;
        Float handicapIndex = this.handicapIndex;
        result = (result + (handicapIndex == null ? 0 : handicapIndex.hashCode())) * 31;
        String pictureUuid = this.pictureUuid;
        return result + (pictureUuid != null ? pictureUuid.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PlayerUpdate(firstName=" + this.firstName + ", lastName=" + this.lastName + ", handicapIndex=" + this.handicapIndex + ", pictureUuid=" + this.pictureUuid + ")";
    }
}
