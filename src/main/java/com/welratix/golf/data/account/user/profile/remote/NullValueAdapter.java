package com.welratix.golf.data.account.user.profile.remote;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles handicap values. A null value is read and written by this adapter, not skipped.
 */
@Keep
public final class NullValueAdapter extends TypeAdapter<Float> {

    @Override
    public Float read(e.e.c.a0.a reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // An explicit null token is consumed, so the reader moves past it, and null is returned.
        if (reader.U() == e.e.c.a0.b.NULL) {
            reader.L();
            return null;
        }
        return (float) reader.E();
    }

    @Override
    public void write(e.e.c.a0.c_2 writter, Float value) {
        Intrinsics.checkNotNullParameter(writter, "writter");
        writter.Q(true);
        // Null and non-null values use separate writer calls.
        if (value == null) {
            writter.D();
        } else {
            writter.X(value);
        }
    }
}
