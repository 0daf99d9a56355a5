package app.sync2;

import com.google.protobuf.Internal;

public enum Target
    implements Internal.EnumLite {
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

    private static final Internal.EnumLiteMap<
        Target> internalValueMap =
        new Internal.EnumLiteMap<Target>() {
            public Target findValueByNumber(int number) {
                return Target.forNumber(number);
            }
        };


    private final int value;

    private Target(int value) {
        this.value = value;
    }
}
