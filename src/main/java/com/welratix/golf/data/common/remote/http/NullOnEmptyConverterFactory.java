package com.welratix.golf.data.common.remote.http;

import j.f0;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import m.u;

/**
 * Must be registered before the converter it should wrap, because the lookup below only searches
 * factories after this one.
 */
public final class NullOnEmptyConverterFactory extends m.h_2.a {
    @Override
    public m.h_2<f0, Object> d(Type type, Annotation[] annotations, u retrofit) {
        i.f0.d.l_2.f(type, "type");
        i.f0.d.l_2.f(annotations, "annotations");
        i.f0.d.l_2.f(retrofit, "retrofit");
        // Skips this factory and those before it, so registration order decides which converter
        // gets wrapped.
        m.h_2 nextResponseBodyConverter = retrofit.f(this, type, annotations);
        i.f0.d.l_2.e(nextResponseBodyConverter, "retrofit.nextResponseBodyConverter<Any?>(this, type, annotations)");
        return new NullOnEmptyConverter(nextResponseBodyConverter);
    }
}
