/*
 * Closed set of list rows for the legals screen: a TitleItem carries only a heading, and a
 * BlockItem carries a heading plus body text. Both are immutable value types whose equals,
 * hashCode and toString depend only on their strings. This lets list diffing compare old and new
 * rows by content.
 */
package app.legals;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A legals list item is either a title, or a block with its title and content
 */
public abstract class LegalsItem {
    /**
     * The private constructor keeps subclasses inside this class. The nested subclasses call the
     * public marker constructor, passing null.
     */
    private LegalsItem() {}

    public LegalsItem(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public static final class TitleItem extends LegalsItem {
        @NonNull
        private final String title;

        @NonNull
        public final String getTitle() {
            return this.title;
        }

        public TitleItem(@NonNull String title) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(title, "title");
            this.title = title;
        }

        @NonNull
        @Override
        public String toString() {
            return "Title(title=" + this.title + ")";
        }

        @Override
        public int hashCode() {
            return this.title.hashCode();
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            // Only another TitleItem can be equal; a BlockItem with the same title never is.
            if (!(other instanceof LegalsItem.TitleItem)) {
                return false;
            }
            LegalsItem.TitleItem item = (LegalsItem.TitleItem) other;
            return Intrinsics.areEqual(this.title, item.title);
        }
    }

    /**
     * Both strings are non-null but may be empty; BlockViewHolder hides the title view when the
     * title is blank.
     */
    public static final class BlockItem extends LegalsItem {
        @NonNull
        private final String title;

        @NonNull
        private final String content;

        @NonNull
        public final String getContent() {
            return this.content;
        }

        @NonNull
        public final String getTitle() {
            return this.title;
        }

        public BlockItem(@NonNull String title, @NonNull String content) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(content, "content");
            this.title = title;
            this.content = content;
        }

        @NonNull
        @Override
        public String toString() {
            return "Block(title=" + this.title + ", content=" + this.content + ")";
        }

        @Override
        public int hashCode() {
            // Combines both fields with the multiplier 31, so blocks that are equal by title and
            // content always share a hash code.
            return this.title.hashCode() * 31 + this.content.hashCode();
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LegalsItem.BlockItem)) {
                return false;
            }
            LegalsItem.BlockItem item = (LegalsItem.BlockItem) other;
            if (!Intrinsics.areEqual(this.title, item.title)) {
                return false;
            }
            return Intrinsics.areEqual(this.content, item.content);
        }
    }
}
