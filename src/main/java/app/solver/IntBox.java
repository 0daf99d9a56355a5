/*
 * A mutable holder for one int that defaults to 0. The constructor taking flags and a marker
 * follows the Kotlin default-argument pattern.
 */
package app.solver;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IntBox {
    private int value;

    public IntBox() {
        this(0, 1, null);
    }

    public IntBox(int value) {
        this.value = value;
    }

    public IntBox(int value, int flags, DefaultConstructorMarker marker) {
        // When bit 1 of flags is set, the default 0 replaces the passed value.
        this((flags & 1) != 0 ? 0 : value);
    }

    public Integer getValue() {
        return Integer.valueOf(value);
    }

    public void setValue(int value) {
        this.value = value;
    }
}
