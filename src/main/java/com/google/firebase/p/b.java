/*
 * Stateless singleton whose a(container) builds a c_2 by forwarding to c_2.access$400; c_2.b()
 * passes it to f.
 */
package com.google.firebase.p;

final class b implements com.google.firebase.components.g_2 {

    private static final b a = new b();

    private b() {}

    public static com.google.firebase.components.g_2 b() {
        return a;
    }

    @Override
    public Object a(com.google.firebase.components.e_2 container) {
        return c_2.access$400(container);
    }
}
