/*
 * Represents the outcome of one form save: either the shared Success singleton or an Error whose
 * message the presenter shows only when it is non-null.
 */
package com.obnonia.androidapp.tag.account.complete;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

abstract class CompleteResult {

    private CompleteResult() {}

    public CompleteResult(DefaultConstructorMarker marker) {
        this();
    }

    // region Success
    public static final class Success extends CompleteResult {

        /**
         * A single shared instance, so results can be compared by identity, as the presenter does.
         */
        public static final Success INSTANCE = new Success();

        private Success() {
            super(null);
        }
    }
    //endregion

    //region Error
    public static final class Error extends CompleteResult {

        /**
         * The presenter fills this from the thrown error's getMessage, which may be null.
         */
        private final String message;

        public Error(String message) {
            super(null);
            this.message = message;
        }

        public final String getMessage() {
            return this.message;
        }

        /**
         * Two errors are equal when their messages match, nulls included, and hashCode gives 0 for
         * a null message to stay consistent.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            else if (!(other instanceof CompleteResult.Error)) {
                return false;
            }
            else {
                CompleteResult.Error error = (CompleteResult.Error) other;
                return Intrinsics.areEqual(this.message, error.message);
            }
        }

        @Override
        public int hashCode() {
            return this.message == null ? 0 : this.message.hashCode();
        }

        @Override
        public String toString() {
            return "Error(message=" + this.message + ")";
        }
    }
    //endregion
}
