/*
 * Wraps a DomainError in a checked exception so that failures can pass through exception paths
 * together with their error kind.
 */
package result;

import kotlin.jvm.internal.Intrinsics;

public final class DomainException extends Exception {
    private final DomainError error;

    public DomainException(DomainError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        this.error = error;
    }

    /**
     * Sets the cause only when one is given. Otherwise the cause stays unset, so initCause can
     * still be called once later.
     */
    public DomainException(DomainError error, Throwable cause) {
        this(error);
        if (cause != null) {
            this.initCause(cause);
        }

    }

    public final DomainError getError() {
        return this.error;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DomainException)) {
            return false;
        } else {
            DomainException exception = (DomainException)other;
            // Compares only the error, not the message or cause. DomainError itself does not
            // override equals, so for it and any subclass that doesn't either, two exceptions
            // match only when they share the same error instance.
            return Intrinsics.areEqual(this.error, exception.error);
        }
    }

    @Override
    public int hashCode() {
        return this.error.hashCode();
    }

    @Override
    public String toString() {
        return "DomainException(error=" + this.error + ")";
    }
}
