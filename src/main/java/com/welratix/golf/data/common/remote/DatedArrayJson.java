/*
 * Gson payload pairing one date with a list of elements under the JSON keys "date" and "elements";
 * equality, hash and text all cover both fields.
 */
package com.welratix.golf.data.common.remote;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DatedArrayJson<T> {
    @SerializedName("date")
    private final Date date;
    @SerializedName("elements")
    private final List<T> elements;

    public DatedArrayJson(Date date, List<? extends T> elements) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(elements, "elements");
        this.date = date;
        // The caller's list is stored by reference, so later changes to it show through
        // getElements.
        this.elements = (List<T>) elements;
    }

    public final Date getDate() {
        return this.date;
    }

    public final List<T> getElements() {
        return this.elements;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        // The type check ignores T, so two payloads with equal dates and equal lists compare equal
        // whatever their declared element types.
        if(!(other instanceof DatedArrayJson)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.date, ((DatedArrayJson)other).date)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.elements, ((DatedArrayJson)other).elements)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Date hash times 31 plus list hash; for example a date hash of 2 and a list hash of 5
        // give 2*31+5 = 67.
        return this.date.hashCode() * 0x1F + this.elements.hashCode();
    }

    @Override
    public String toString() {
        return "DatedArrayJson(date=" + this.date + ", elements=" + this.elements + ')';
    }
}
