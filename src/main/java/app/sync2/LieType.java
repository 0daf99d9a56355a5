package app.sync2;

import com.google.protobuf.Internal;

/**
 * Lie of a penalty shot; only the unset value 0 is named, other numbers are kept as read.
 */
public enum LieType implements Internal.EnumLite {
    INVALID_LIE(0),
    UNRECOGNIZED(-1);

    private final int value;

    LieType(int value) {
        this.value = value;
    }

    public final int getNumber() {
        return this.value;
    }

    public static LieType forNumber(int value) {
        switch (value) {
            case 0: return INVALID_LIE;
            default: return null;
        }
    }

    private static final Internal.EnumLiteMap<LieType> INTERNAL_VALUE_MAP = new Internal.EnumLiteMap<LieType>() {
        public LieType findValueByNumber(int number) {
            return LieType.forNumber(number);
        }
    };

    public static Internal.EnumLiteMap<LieType> internalGetValueMap() {
        return INTERNAL_VALUE_MAP;
    }
}
