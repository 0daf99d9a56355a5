/*
 * Mutable pair of a record time and a nullable finish time, both in milliseconds.
 * Round.markFinished stores the finish instant in value and the current clock in date, and a null
 * value means the round has no finish time. Equality and hash cover both fields, so changing
 * either through the setters changes the hash.
 */
package com.obnonia.androidapp.model;

import kotlin.jvm.internal.Intrinsics;

public final class FinishedAt {
    private long date;
    private Long value;

    public FinishedAt(long date, Long value) {
        this.date = date;
        this.value = value;
    }

    public final long getDate() {
        return this.date;
    }

    public final Long getValue() {
        return this.value;
    }

    public final void setDate(long date) {
        this.date = date;
    }

    public final void setValue(Long value) {
        this.value = value;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FinishedAt)) {
            return false;
        } else {
            FinishedAt otherFinishedAt = (FinishedAt) other;
            if (this.date != otherFinishedAt.date) {
                return false;
            } else {
                return Intrinsics.areEqual(this.value, otherFinishedAt.value);
            }
        }
    }

    /**
     * The value's hash, or 0 when it is null, plus 31 times the date's hash.
     */
    public int hashCode() {
        byte zero = 0;
        int dateHash = Long.hashCode(this.date);
        Long currentValue = this.value;
        int result = zero;
        if (currentValue != null) {
            result = currentValue.hashCode();
        }

        result += dateHash * 31;
        return result;
    }

    public String toString() {
        return "FinishedAt(date=" + this.date + ", value=" + this.value + ")";
    }
}
