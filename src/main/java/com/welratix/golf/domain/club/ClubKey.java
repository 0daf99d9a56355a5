/*
 * Immutable identity of a club: a kind plus an optional number and an optional deciLoft. Equality
 * and hashing use all three fields, and a null field equals only null. Ordering sorts by kind,
 * then number, then deciLoft, and a shared putter key is exposed through Companion.
 */
package com.welratix.golf.domain.club;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class ClubKey implements Comparable<ClubKey> {
    @NonNull private final ClubKind kind;
    @Nullable private final Integer number;
    @Nullable private final Integer deciLoft;

    public ClubKey(@NonNull final ClubKind kind, @Nullable final Integer number, @Nullable final Integer deciLoft) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        this.kind = kind;
        this.number = number;
        this.deciLoft = deciLoft;
    }

    @NonNull
    public ClubKind getKind() { return this.kind; }

    @Nullable
    public Integer getNumber() { return this.number; }

    @Nullable
    public Integer getDeciLoft() { return this.deciLoft; }

    @Override
    public boolean equals(@Nullable final Object other) {
        if (this == other) return true;
        if (!(other instanceof ClubKey)) return false;
        ClubKey that = (ClubKey) other;
        if (this.kind != that.kind) return false;
        if (!Intrinsics.areEqual(this.number, that.number)) return false;
        if (!Intrinsics.areEqual(this.deciLoft, that.deciLoft)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = this.kind.hashCode();
        // A null field hashes as 0, the same as a field holding 0, while the two still compare
        // unequal in equals.
        result = 31 * result + (this.number == null ? 0 : this.number.hashCode());
        result = 31 * result + (this.deciLoft == null ? 0 : this.deciLoft.hashCode());
        return result;
    }

    @Override
    public int compareTo(@NonNull final ClubKey other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Kinds compare by enum declaration order, so every WOOD precedes every HYBRID and PUTTER
        // sorts last. Within a kind, a null number or deciLoft counts as 0. For example, IRON 7
        // against IRON 9 gives compare(7, 9) = -1, so the 7 iron sorts first.
        return this.kind != other.kind
            ? this.kind.compareTo(other.kind)
            : !Intrinsics.areEqual(this.number, other.number)
                ? Intrinsics.compare(this.number == null ? 0 : this.number, other.number == null ? 0 : other.number)
                : !Intrinsics.areEqual(this.deciLoft, other.deciLoft)
                    ? Intrinsics.compare(this.deciLoft == null ? 0 : this.deciLoft, other.deciLoft == null ? 0 : other.deciLoft)
                    : 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "ClubKey(kind=" + this.kind + ", number=" + this.number + ", deciLoft=" + this.deciLoft + ')';
    }

    //region Companion
    @NonNull public static final Companion Companion = new Companion();

    /**
     * One shared key with no number and no deciLoft; getPutter returns this same instance on every
     * call.
     */
    @NonNull private static final ClubKey putter = new ClubKey(ClubKind.PUTTER, null, null);

    public static final class Companion {
        private Companion() {}

        @NonNull
        public final ClubKey getPutter() {
            return ClubKey.putter;
        }
    }
    //endregion
}
