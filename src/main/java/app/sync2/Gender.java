/*
 * Lists the gender codes with their wire numbers and maps numbers back to constants through
 * forNumber, which the lite runtime reaches through internalGetValueMap.
 */
package app.sync2;

import com.google.protobuf.Internal;

/**
 * Gender of the user profile sent to the watch; 0 is unset and never written.
 */
public enum Gender implements Internal.EnumLite {
    INVALID_GENDER(0),
    MALE(1),
    FEMALE(2),
    UNSPECIFIED(3),
    UNRECOGNIZED(-1);

    private final int value;

    Gender(int value) {
        this.value = value;
    }

    public final int getNumber() {
        return this.value;
    }

    /**
     * Returns null, not UNRECOGNIZED, for any number outside 0 to 3, including -1.
     */
    public static Gender forNumber(int value) {
        switch (value) {
            case 0: return INVALID_GENDER;
            case 1: return MALE;
            case 2: return FEMALE;
            case 3: return UNSPECIFIED;
            default: return null;
        }
    }

    /**
     * Delegates to forNumber, so unknown numbers give null here too.
     */
    private static final Internal.EnumLiteMap<Gender> INTERNAL_VALUE_MAP = new Internal.EnumLiteMap<Gender>() {
        public Gender findValueByNumber(int number) {
            return Gender.forNumber(number);
        }
    };

    public static Internal.EnumLiteMap<Gender> internalGetValueMap() {
        return INTERNAL_VALUE_MAP;
    }
}
