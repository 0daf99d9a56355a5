/*
 * Pairs any value with the ZonedDateTime it belongs to; the value may be null, but the date may
 * not.
 */
package result;

import kotlin.jvm.internal.Intrinsics;

import java.time.ZonedDateTime;

public final class DatedValue<T> {
    private final T value;
    private final ZonedDateTime date;

    public DatedValue(T value, ZonedDateTime date) {
        Intrinsics.checkNotNullParameter(date, "date");
        this.value = value;
        this.date = date;
    }

    public final ZonedDateTime getDate() {
        return this.date;
    }

    public final T getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DatedValue)) {
            return false;
        } else {
            // The type argument is not checked, so a DatedValue<String> and a DatedValue<Object>
            // with equal value and date are equal.
            DatedValue datedValue = (DatedValue)other;
            if (!Intrinsics.areEqual(this.value, datedValue.value)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.date, datedValue.date);
            }
        }
    }

    @Override
    public int hashCode() {
        // A null value contributes 0, so the hash then equals the date's hash.
        return ((this.value == null ? 0 : this.value.hashCode()) * 31 + this.date.hashCode());
    }

    @Override
    public String toString() {
        return "DatedValue(value=" + this.value + ", date=" + this.date + ")";
    }
}
