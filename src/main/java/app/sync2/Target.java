package app.sync2;

import e.e.d.l_2;

public enum Target
    implements l_2.a {
    TARGET_INVALID(0),
    TARGET_GREEN(1),
    TARGET_SUGGESTED_SHOT(2),
    UNRECOGNIZED(-1),

    ;

    public final int getNumber() {
        return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static Target forNumber(int value) {
        switch (value) {
            case 0: return TARGET_INVALID;
            case 1: return TARGET_GREEN;
            case 2: return TARGET_SUGGESTED_SHOT;
            default: return null;
        }
    }

    private static final l_2.b<
        Target> internalValueMap =
        new l_2.b<Target>() {
        };


    private final int value;

    private Target(int value) {
        this.value = value;
    }
}
