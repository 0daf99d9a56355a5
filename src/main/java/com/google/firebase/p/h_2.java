/*
 * Static helpers that produce components d_2 values for f_2. a() wraps a fixed name and version.
 * b() waits for a Context from the container and computes the second value through the extractor
 * held by g_2.
 */
package com.google.firebase.p;

import android.content.Context;

import com.google.firebase.components.n_2;

public class h_2 {

    /**
     * A function from a value of T to a string; b() uses it with T fixed to Context.
     */
    public interface a<T> {
        String a(T p0);
    }

    public static com.google.firebase.components.d_2<?> a(String name, String version) {
        return com.google.firebase.components.d_2.g(f_2.a(name, version), f_2.class);
    }

    public static com.google.firebase.components.d_2<?> b(String name, a<Context> extractor) {
        return com.google.firebase.components.d_2.h(f_2.class)
                .b(n_2.g(Context.class))
                .f(g_2.b(name, extractor))
                .d();
    }

    /**
     * The extractor has a raw type here, so the Context cast is the only type check on the value
     * passed to it.
     */
    static f_2 access$400(String name, a extractor, com.google.firebase.components.e_2 container) {
        return f_2.a(name, extractor.a((Context) container.a(Context.class)));
    }
}
