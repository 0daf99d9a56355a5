/*
 * Holds the outcome of an operation as either Success with data or Failure with an exception; the
 * private constructor means only these two nested classes can extend it, so callers branch on the
 * two with instanceof. Both compare by content.
 */
package com.welratix.shared.core;

import java.util.Objects;

public abstract class Result<T> {

    public static final class Failure<T> extends Result<T> {
        private final Exception exception;

        public Failure(Exception exc) {
            super();
            this.exception = exc;
        }

        public final Exception getException() {
            return this.exception;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Failure)) {
                return false;
            }
            return Objects.equals(this.exception, ((Failure) obj).exception);
        }

        @Override
        public int hashCode() {
            // Relies on a non-null exception, since it calls hashCode on it directly.
            return this.exception.hashCode();
        }

        @Override
        public String toString() {
            return "Failure(exception=" + this.exception + ")";
        }
    }

    public static final class Success<T> extends Result<T> {
        private final T data;

        public Success(T t) {
            super();
            this.data = t;
        }

        public final T getData() {
            return this.data;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Generic types are erased, so a Success<String> and a Success<Object> holding equal
            // data compare equal.
            if (!(obj instanceof Success)) {
                return false;
            }
            return Objects.equals(this.data, ((Success) obj).data);
        }

        @Override
        public int hashCode() {
            T t = this.data;
            // Null data hashes to 0, matching equals, under which two Success values holding null
            // are equal.
            if (t == null) {
                return 0;
            }
            return t.hashCode();
        }

        @Override
        public String toString() {
            return "Success(data=" + this.data + ")";
        }
    }

    private Result() {
    }
}
