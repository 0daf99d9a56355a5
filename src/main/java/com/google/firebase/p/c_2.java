/*
 * Joins a set of f_2 entries into a space-separated string of b()/c() pairs once, at construction.
 * Each a() call then appends the pairs currently held by the d_2 registry. b() wires the class up
 * through the b singleton, which takes the f_2 set from container.b and the registry from d_2.a().
 */
package com.google.firebase.p;

import com.google.firebase.components.n_2;

import java.util.Iterator;
import java.util.Set;

public class c_2 implements i_2 {

    private final String a;
    private final d_2 b_3;

    c_2(Set<f_2> libraryVersions, d_2 registry) {
        this.a = d(libraryVersions);
        this.b_3 = registry;
    }

    public static com.google.firebase.components.d_2<i_2> b() {
        return com.google.firebase.components.d_2.a(i_2.class)
                .b(n_2.h(f_2.class))
                .f(b.b())
                .d();
    }

    static i_2 access$400(com.google.firebase.components.e_2 container) {
        return new c_2(container.b(f_2.class), d_2.a());
    }

    /**
     * Entries n1,v1 and n2,v2 give "n1/v1 n2/v2", with no trailing space; an empty set gives an
     * empty string.
     */
    private static String d(Set<f_2> libraryVersions) {
        StringBuilder builder = new StringBuilder();
        for (Iterator<f_2> iterator = libraryVersions.iterator(); iterator.hasNext(); ) {
            f_2 libraryVersion = iterator.next();
            builder.append(libraryVersion.b()).append('/').append(libraryVersion.c());
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    @Override
    public String a() {
        // The registry is read again on every call, so entries added after construction still
        // appear; when it is empty, no extra space is appended.
        if (b_3.b().isEmpty()) {
            return a;
        }
        return a + " " + d(b_3.b());
    }
}
