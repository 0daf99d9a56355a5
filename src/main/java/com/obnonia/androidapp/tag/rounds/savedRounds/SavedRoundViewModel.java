/*
 * Immutable row value for the saved-rounds list. The constructor stores twelve fields as given,
 * without validation or copying, and the getters return them. equals, hashCode and toString all
 * walk the fields in the same declaration order, which keeps equal objects hashing alike. The
 * international course and club names have no getter and take part only in equality, hashing and
 * toString.
 */
package com.obnonia.androidapp.tag.rounds.savedRounds;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Date;
import java.util.List;

/**
 * One round row in the saved rounds list. equals and hashCode cover all twelve fields, so rows for
 * the same roundUuid with different scores or players compare unequal.
 */
public final class SavedRoundViewModel implements SavedRoundsListItem {
  /**
   * Must not be null: hashCode dereferences it without a check, and the annotation alone does not
   * stop a null from being passed.
   */
  @NotNull
  private final String roundUuid;

  /**
   * The Date reference is stored as given, so changing that Date later changes equality and the
   * hash.
   */
  @NotNull
  private final Date date;

  @Nullable
  private final String eventName;

  /**
   * No getter reads this field; it only affects equals, hashCode and toString.
   */
  @Nullable
  private final String courseIntlName;

  @Nullable
  private final String courseLocalName;

  /**
   * Like courseIntlName, read only by equals, hashCode and toString.
   */
  @Nullable
  private final String clubIntlName;

  @Nullable
  private final String clubLocalName;

  /**
   * Stored as passed. equals and hashCode read its current contents, so changing the list after
   * the object is used as a hash key breaks lookups.
   */
  @NotNull
  private final List<String> players;

  /**
   * Compared as a primitive with != in equals and added without hashing in hashCode.
   */
  private final int playedHolesCount;

  /**
   * A null score means no value. It hashes as 0 and equals only another null.
   */
  @Nullable
  private final Integer scoreToPar;

  /**
   * Compared through Double.equals, so NaN equals NaN while 0.0 and -0.0 differ; Double.hashCode
   * follows the same bit-based rule.
   */
  @Nullable
  private final Double scoreDifferential;

  /**
   * Hashes as 1 or 0, consistent with the plain boolean comparison in equals.
   */
  private final boolean usedForWhsCalculation;

  /**
   * Takes every field by position; the list, the date and the strings are kept as the same
   * references the caller passed.
   */
  public SavedRoundViewModel(@NotNull String roundUuid, @NotNull Date date, @Nullable String eventName, @Nullable String courseIntlName, @Nullable String courseLocalName, @Nullable String clubIntlName, @Nullable String clubLocalName, @NotNull List<String> players, int playedHolesCount, @Nullable Integer scoreToPar, @Nullable Double scoreDifferential, boolean usedForWhsCalculation) {
    this.roundUuid = roundUuid;
    this.date = date;
    this.eventName = eventName;
    this.courseIntlName = courseIntlName;
    this.courseLocalName = courseLocalName;
    this.clubIntlName = clubIntlName;
    this.clubLocalName = clubLocalName;
    this.players = players;
    this.playedHolesCount = playedHolesCount;
    this.scoreToPar = scoreToPar;
    this.scoreDifferential = scoreDifferential;
    this.usedForWhsCalculation = usedForWhsCalculation;
  }

  @Nullable
  public final String getClubLocalName() {
    return this.clubLocalName;
  }

  @Nullable
  public final String getCourseLocalName() {
    return this.courseLocalName;
  }

  @NotNull
  public final Date getDate() {
    return this.date;
  }

  @Nullable
  public final String getEventName() {
    return this.eventName;
  }

  public final int getPlayedHolesCount() {
    return this.playedHolesCount;
  }

  @NotNull
  public final List<String> getPlayers() {
    return this.players;
  }

  @NotNull
  public final String getRoundUuid() {
    return this.roundUuid;
  }

  @Nullable
  public final Double getScoreDifferential() {
    return this.scoreDifferential;
  }

  @Nullable
  public final Integer getScoreToPar() {
    return this.scoreToPar;
  }

  public final boolean getUsedForWhsCalculation() {
    return this.usedForWhsCalculation;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    // Identity shortcut before the field-by-field checks.
    if (this == other) {
      return true;
    } else if (!(other instanceof SavedRoundViewModel)) {
      return false;
    } else {
      SavedRoundViewModel that = (SavedRoundViewModel) other;
      // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals; the first field
      // that differs returns false.
      if (!Intrinsics.areEqual(this.roundUuid, that.roundUuid)) {
        return false;
      } else if (!Intrinsics.areEqual(this.date, that.date)) {
        return false;
      } else if (!Intrinsics.areEqual(this.eventName, that.eventName)) {
        return false;
      } else if (!Intrinsics.areEqual(this.courseIntlName, that.courseIntlName)) {
        return false;
      } else if (!Intrinsics.areEqual(this.courseLocalName, that.courseLocalName)) {
        return false;
      } else if (!Intrinsics.areEqual(this.clubIntlName, that.clubIntlName)) {
        return false;
      } else if (!Intrinsics.areEqual(this.clubLocalName, that.clubLocalName)) {
        return false;
      } else if (!Intrinsics.areEqual(this.players, that.players)) {
        return false;
      } else if (this.playedHolesCount != that.playedHolesCount) {
        return false;
      } else if (!Intrinsics.areEqual(this.scoreToPar, that.scoreToPar)) {
        return false;
      } else if (!Intrinsics.areEqual(this.scoreDifferential, that.scoreDifferential)) {
        return false;
      } else {
         return this.usedForWhsCalculation == that.usedForWhsCalculation;
      }
    }
  }

  /**
   * Uses the usual 31-multiplier fold, in the same field order as equals. Null fields add 0, and
   * int overflow simply wraps. For example, a running result of 5 followed by a null eventName
   * gives 5 * 31 + 0 = 155.
   */
  @Override
  public int hashCode() {
    // Starts from roundUuid without a null check, so roundUuid, date and players must all be
    // non-null for hashing to work.
    int result = this.roundUuid.hashCode();
    result = result * 31 + this.date.hashCode();
    result = result * 31 + (this.eventName == null ? 0 : this.eventName.hashCode());
    result = result * 31 + (this.courseIntlName == null ? 0 : this.courseIntlName.hashCode());
    result = result * 31 + (this.courseLocalName == null ? 0 : this.courseLocalName.hashCode());
    result = result * 31 + (this.clubIntlName == null ? 0 : this.clubIntlName.hashCode());
    result = result * 31 + (this.clubLocalName == null ? 0 : this.clubLocalName.hashCode());
    // List.hashCode folds the elements in order, matching the order-sensitive equals.
    result = result * 31 + this.players.hashCode();
    // The raw count is added as-is; a negative count is not rejected.
    result = result * 31 + this.playedHolesCount;
    result = result * 31 + (this.scoreToPar == null ? 0 : this.scoreToPar.hashCode());
    result = result * 31 + (this.scoreDifferential == null ? 0 : this.scoreDifferential.hashCode());
    // Adds 1 for true, so a running result r ends as r * 31 + 1, or as r * 31 when false.
    return result * 31 + (this.usedForWhsCalculation ? 1 : 0);
  }

  @NotNull
  @Override
  public String toString() {
    // Null fields print as "null"; date and players use their own toString.
    return "SavedRoundViewModel(roundUuid=" + this.roundUuid + ", date=" + this.date + ", eventName=" + this.eventName
        + ", courseIntlName=" + this.courseIntlName + ", courseLocalName=" + this.courseLocalName
        + ", clubIntlName=" + this.clubIntlName + ", clubLocalName=" + this.clubLocalName + ", players=" + this.players
        + ", playedHolesCount=" + this.playedHolesCount + ", scoreToPar=" + this.scoreToPar
        + ", scoreDifferential=" + this.scoreDifferential + ", usedForWhsCalculation=" + this.usedForWhsCalculation + ")";
  }
}
