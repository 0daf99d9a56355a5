/*
 * Gson payload pairing one date with a single value under the keys "date" and "value"; the date
 * must be non-null while the value may be null, and equality, hash and text cover both.
 */
package com.welratix.golf.data.common.remote;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class DatedBoxJson<T> {
    @SerializedName("date")
    private final Date date;
    @SerializedName("value")
    private final T value;

    public DatedBoxJson(Date date, T value) {
        super();
        Intrinsics.checkNotNullParameter(date, "date");
        this.date = date;
        this.value = value;
    }

    public final Date getDate() {
        return this.date;
    }

    public final T getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        // The type check ignores T, so only the date and value decide equality.
        if(!(other instanceof DatedBoxJson)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.date, ((DatedBoxJson)other).date)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.value, ((DatedBoxJson)other).value)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int i = this.date.hashCode() * 0x1F;
        Object value = this.value;
        // A null value adds 0; for example a date hash of 3 and a null value give 3*31 = 93.
        return i + (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return "DatedBoxJson(date=" + this.date + ", value=" + this.value + ')';
    }
}
