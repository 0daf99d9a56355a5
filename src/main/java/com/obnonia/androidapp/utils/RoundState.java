package com.obnonia.androidapp.utils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The private constructor, reached only through the marker overload, limits subclasses to the
 * nested state types.
 */
public abstract class RoundState {
    private RoundState() {
    }

    public RoundState(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public static final class Empty extends RoundState {
        /**
         * Single shared instance, so callers can compare against it by reference.
         */
        public static final Empty instance = new Empty();

        private Empty() {
            super(null);
        }
    }

    public static final class Active extends RoundState {
        private final String roundUuid;

        public Active(String roundUuid) {
            super(null);
            // A round in progress always carries a non-null identifier.
            Intrinsics.checkNotNullParameter(roundUuid, "roundUuid");
            this.roundUuid = roundUuid;
        }

        public final String getRoundUuid() {
            return this.roundUuid;
        }
    }
}
