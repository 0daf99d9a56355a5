/*
 * A mutable holder for one boolean that defaults to false. The constructor taking flags and a
 * marker follows the Kotlin default-argument pattern.
 */
package app.solver;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BoolBox {
    private boolean value;

    public BoolBox() {
        this(false, 1, null);
    }

    public BoolBox(boolean value) {
        this.value = value;
    }

    public BoolBox(boolean value, int flags, DefaultConstructorMarker marker) {
        // When bit 1 of flags is set, the default false replaces the passed value.
        this((flags & 1) != 0 ? false : value);
    }

    public Boolean getValue() {
        return Boolean.valueOf(value);
    }

    public void setValue(boolean value) {
        this.value = value;
    }

}
