/*
 * Holds a name and a Context-to-string extractor. When a(container) runs, h_2.access$400 reads the
 * Context from the container, applies the extractor, and builds an f_2 from the name and that
 * result.
 */
package com.google.firebase.p;

final class g_2 implements com.google.firebase.components.g_2 {
    private final String a;
    private final h_2.a b;

    private g_2(String name, h_2.a extractor) {
        this.a = name;
        this.b = extractor;
    }

    public static com.google.firebase.components.g_2 b(String name, h_2.a extractor) {
        return new g_2(name, extractor);
    }

    @Override
    public Object a(com.google.firebase.components.e_2 container) {
        return h_2.access$400(a, b, container);
    }
}
