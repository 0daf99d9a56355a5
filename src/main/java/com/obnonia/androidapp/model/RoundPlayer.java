/*
 * A player's entry in one round: its own uuid, the round and player uuids, the tee, the starting
 * hole and start and end times, plus the name, picture, handicap and active fields it fills on
 * PlayerBase. uuid, playerUUID, roundUUID and tee behave as late-initialized properties: their
 * setters reject null, and their getters throw UninitializedPropertyAccessException while the
 * field is still null, which only the private constructor leaves possible. Equality and hash go by
 * the player uuid alone, so two entries for the same player in different rounds are equal.
 */
package com.obnonia.androidapp.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Arrays;
import java.util.UUID;

public final class RoundPlayer extends PlayerBase {

    public static final Companion companion = new Companion(null);
    public Tee tee;
    public String uuid;
    public String playerUUID;
    public String roundUUID;

    private Integer grossScore;
    /**
     * -1 until a hole is given; both public constructors set it.
     */
    private int holeNumber = -1;
    private long startTime;
    private long endTime;

    private RoundPlayer() {
    }

    public RoundPlayer(String roundUuid, Player player, int holeNumber, Tee tee) {
        // Gets a fresh random uuid and copies the name, picture, handicap and active flag from the
        // player; the start and end times both come from the clock, read separately.
        this(UUID.randomUUID().toString(), roundUuid, player.getUuid(), holeNumber, System.currentTimeMillis(), System.currentTimeMillis(), player.getNickname(), player.getFirstName(), player.getLastName(), player.getPictureUrl(), player.getHandicap(), player.isActive(), tee);

        Intrinsics.checkNotNullParameter(roundUuid, "roundUuid");
        Intrinsics.checkNotNullParameter(player, "player");
        Intrinsics.checkNotNullParameter(tee, "tee");
    }

    public RoundPlayer(String uuid, String roundUUID, String playerUUID, int holeNumber, long startTime, long endTime, String nickname, String firstName, String lastName, String pictureUrl, float handicap, boolean active, Tee tee) {
        this();

        // The null checks run before any field is set, so a null argument fails with nothing
        // assigned.
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(roundUUID, "roundUUID");
        Intrinsics.checkNotNullParameter(playerUUID, "playerUUID");
        Intrinsics.checkNotNullParameter(tee, "tee");

        setUuid(uuid);
        setRoundUUID(roundUUID);
        setPlayerUUID(playerUUID);

        this.holeNumber = holeNumber;
        this.startTime = startTime;
        this.endTime = endTime;
        this.pictureUrl = pictureUrl;
        this.firstName = firstName;
        this.lastName = lastName;
        this.handicap = handicap;
        this.active = active;
        setTee(tee);
        this.nickname = nickname;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final void setTee(Tee tee) {
        Intrinsics.checkNotNullParameter(tee, "<set-?>");
        this.tee = tee;
    }

    public final void setGrossScore(Integer grossScore) {
        this.grossScore = grossScore;
    }

    public final void setUuid(String uuid) {
        Intrinsics.checkNotNullParameter(uuid, "<set-?>");
        this.uuid = uuid;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other != null) || !Intrinsics.areEqual(RoundPlayer.class, other.getClass())) {
            return false;
        } else {
            RoundPlayer otherPlayer = (RoundPlayer) other;
            return Intrinsics.areEqual(this.getPlayerUUID(), otherPlayer.getPlayerUUID());
        }
    }

    @Override
    public boolean isMe() {
        // True only when the player uuid is the literal "me".
        return Intrinsics.areEqual(this.getPlayerUUID(), "me");
    }

    public int hashCode() {
        // Throws while playerUUID is unset, just as getPlayerUUID does.
        return this.getPlayerUUID().hashCode();
    }


    public final long getStartTime() {
        return startTime;
    }

    public final String getPlayerUUID() {
        String value = this.playerUUID;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerUUID");
        }
        return value;
    }

    public final int getHoleNumber() {
        return this.holeNumber;
    }

    public final String getRoundUUID() {
        String value = this.roundUUID;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("roundUUID");
        }

        return value;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final Tee getTee() {
        Tee value = this.tee;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tee");
        }

        return value;
    }

    public final String getUuid() {
        String value = this.uuid;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uuid");
        }

        return value;
    }

    public final boolean isSamePlayer(Player player) {
        // A null player gives false instead of throwing; otherwise it compares uuids, and it
        // throws if this entry's playerUUID is unset.
        return player == null ? false : Intrinsics.areEqual(player.getUuid(), this.getPlayerUUID());
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setPlayerUUID(String playerUUID) {
        Intrinsics.checkNotNullParameter(playerUUID, "<set-?>");
        this.playerUUID = playerUUID;
    }

    public final void setHoleNumber(int holeNumber) {
        this.holeNumber = holeNumber;
    }

    public final void setRoundUUID(String roundUUID) {
        Intrinsics.checkNotNullParameter(roundUUID, "<set-?>");
        this.roundUUID = roundUUID;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // One decimal, with a leading minus shown as plus
        public final String formatHandicap(float handicap) {
            // Formats to one decimal using the default locale, then turns every "-" into "+":
            // -2.34f gives "+2.3" and 5f gives "5.0".
            String handicapText = String.format("%.1f", Arrays.copyOf(new Object[]{handicap}, 1));
            return StringsKt.replace(handicapText, "-", "+", false);
        }
    }
}
