/*
 * Returns the Kotlin runtime's version string, or null when the Kotlin standard library classes
 * cannot be loaded.
 */
package com.google.firebase.p;

public final class e_2 {
    public static String a() {
        try {
            return kotlin.KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e2) {
            return null;
        }
    }
}
