/*
 * Gson adapter for nullable Float fields that reads a JSON null as null and writes null out
 * explicitly. The model fields declare it with nullSafe = false, so Gson passes nulls to this
 * adapter instead of handling them itself.
 */
package com.welratix.golf.data.account.user.profile.remote;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class NullValueAdapter extends TypeAdapter<Float> {

    @Override
    public Float read(com.google.gson.stream.JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        if (reader.peek() == com.google.gson.stream.JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // Any other token is read as a double and narrowed to float, so 12.3 becomes 12.3f; a
        // non-numeric token makes nextDouble throw.
        return (float) reader.nextDouble();
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter writter, Float value) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writter, "writter");
        // Turns on null output so that a null handicap is written as "hcp": null instead of being
        // dropped.
        writter.setSerializeNulls(true);
        if (value == null) {
            writter.nullValue();
        } else {
            writter.value(value);
        }
    }
}
