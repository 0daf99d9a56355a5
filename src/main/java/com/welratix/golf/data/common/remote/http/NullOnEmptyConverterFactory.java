/*
 * Retrofit converter factory that wraps whichever response converter comes after it, so empty
 * response bodies convert to null instead of reaching that converter.
 */
package com.welratix.golf.data.common.remote.http;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;
import retrofit2.Converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Retrofit;

public final class NullOnEmptyConverterFactory extends Converter.Factory {
    @Override
    public Converter<ResponseBody, Object> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        // Asks Retrofit for the next factory after this one that handles the type, so this factory
        // must be added before the converter it wraps.
        Converter nextResponseBodyConverter = retrofit.nextResponseBodyConverter(this, type, annotations);
        Intrinsics.checkNotNullExpressionValue(nextResponseBodyConverter, "retrofit.nextResponseBodyConverter<Any?>(this, type, annotations)");
        return new NullOnEmptyConverter(nextResponseBodyConverter);
    }
}
