/*
 * Immutable holder for a value that may be null; whether it counts as present depends only on
 * whether the value is non-null. The companion's of and ofNullable build instances, with
 * ofNullable returning the shared EMPTY instance for null. get throws NoSuchElementException when
 * there is no value, while getNullable returns the value as is.
 */
package app.util.time;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.NoSuchElementException;

public final class Optional2<T> {
    public static final Companion Companion = new Companion(null);
    /**
     * Mask 1 forces the value to null, so EMPTY holds null and reports not present.
     */
    private static final Optional2 EMPTY = new Optional2(null, 1, null);
    private final T value;
    private final boolean present;

    public Optional2(Object obj, DefaultConstructorMarker defaultConstructorMarker) {
        this((T) obj);
    }

    public static final Optional2 empty() {
        return EMPTY;
    }

    public final T get() {
        T current = this.value;
        if (current != null) {
            return current;
        }
        throw new NoSuchElementException();
    }

    public final T getNullable() {
        return this.value;
    }

    public final boolean isPresent() {
        return this.present;
    }

    @Override
    public String toString() {
        // An absent value prints as Optional[null].
        return "Optional[" + this.value + ']';
    }

    private Optional2(T value) {
        this.value = value;
        this.present = value != null;
    }

    Optional2(Object obj, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((T) ((mask & 1) != 0 ? null : obj));
    }

    public static final class Companion {
        private Companion() {
        }

        public final <T> Optional2<T> empty() {
            return Optional2.empty();
        }

        /**
         * of does not reject null: of(null) yields a new non-present instance that is distinct
         * from EMPTY.
         */
        public final <T> Optional2<T> of(T value) {
            return new Optional2<>(value, null);
        }

        public final <T> Optional2<T> ofNullable(T value) {
            Optional2<T> of = value == null ? null : of(value);
            return of == null ? empty() : of;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
