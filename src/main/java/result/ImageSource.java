/*
 * Describes where an image comes from as one of three variants: a uuid string, an int value or a
 * URL string. Each variant is an immutable value with equality and hash over its single field, and
 * the abstract base only supplies a constructor for subclasses.
 */
package result;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ImageSource {
    /**
     * Private, so subclasses must go through the marker constructor; the marker carries no data
     * and is passed as null.
     */
    private ImageSource() {
    }

    public ImageSource(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Uuid extends ImageSource {
        private final String value;

        public Uuid(String value) {
            super((DefaultConstructorMarker)null);
            // The null check runs after the super call, but a null value still fails construction
            // before the object can be used.
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ImageSource.Uuid)) {
                return false;
            } else {
                ImageSource.Uuid uuid = (ImageSource.Uuid)other;
                // Variants never equal each other, even with the same text: Uuid("a") and Url("a")
                // differ because each equals method checks its own class.
                return Intrinsics.areEqual(this.value, uuid.value);
            }
        }

        @Override
        public int hashCode() {
            return this.value.hashCode();
        }

        @Override
        public String toString() {
            return "Uuid(value=" + this.value + ")";
        }
    }

    public static final class Drawable extends ImageSource {
        private final int value;

        public Drawable(int value) {
            super((DefaultConstructorMarker)null);
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ImageSource.Drawable)) {
                return false;
            } else {
                ImageSource.Drawable drawable = (ImageSource.Drawable)other;
                return this.value == drawable.value;
            }
        }

        @Override
        public int hashCode() {
            // The int is its own hash, so value 42 hashes to 42.
            return this.value;
        }

        @Override
        public String toString() {
            return "Drawable(value=" + this.value + ")";
        }
    }

    public static final class Url extends ImageSource {
        private final String value;

        public Url(String value) {
            super((DefaultConstructorMarker)null);
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ImageSource.Url)) {
                return false;
            } else {
                ImageSource.Url url = (ImageSource.Url)other;
                // Compares the strings exactly, so URLs that differ only in case or in a trailing
                // slash are unequal.
                return Intrinsics.areEqual(this.value, url.value);
            }
        }

        @Override
        public int hashCode() {
            return this.value.hashCode();
        }

        @Override
        public String toString() {
            return "Url(value=" + this.value + ")";
        }
    }
}
