/*
 * Converts a loaded Legals document into the flat row list the legals RecyclerView shows, and
 * supplies the diff callback used to compare successive lists. buildItems emits an optional
 * TitleItem followed by one BlockItem per body entry, in body order. The callback first matches
 * rows by a per-type key, then compares their full content with equals.
 */
package app.legals;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import app.legal.LegalText;
import app.legal.Legals;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LegalsItemMapperKt {
    /**
     * Handles the differences between list items, typically by using their equals method to compare
     */
    @NonNull
    private static final DiffUtil.ItemCallback<LegalsItem> diffCallback = new DiffUtil.ItemCallback<LegalsItem>() {
        // Full value equality of the items serves as the content check; the lint suppression
        // allows comparing with equals here.
        @SuppressLint({"DiffUtilEquals"})
        @Override
        public boolean areContentsTheSame(@NonNull LegalsItem oldItem, @NonNull LegalsItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(@NonNull LegalsItem oldItem, @NonNull LegalsItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            String oldKey;
            String newKey;
            // Blocks are identified by their content text, titles by their title text. For
            // example, two BlockItems with the same content but different titles count as the same
            // row whose contents changed.
            if (oldItem instanceof LegalsItem.BlockItem && newItem instanceof LegalsItem.BlockItem) {
                oldKey = ((LegalsItem.BlockItem) oldItem).getContent();
                newKey = ((LegalsItem.BlockItem) newItem).getContent();
            } else {
                // Rows of different types, or of any other subtype, are never the same item.
                if (!(oldItem instanceof LegalsItem.TitleItem) || !(newItem instanceof LegalsItem.TitleItem)) {
                    return false;
                }
                oldKey = ((LegalsItem.TitleItem) oldItem).getTitle();
                newKey = ((LegalsItem.TitleItem) newItem).getTitle();
            }
            return Intrinsics.areEqual(oldKey, newKey);
        }
    };

    @NonNull
    public static final DiffUtil.ItemCallback<LegalsItem> getDiffCallback() {
        return diffCallback;
    }

    /**
     * Maps a [Legals] instance to list items that the [LegalsAdapter] can process and maps on each row of the [RecyclerView]
     *
     * @return the list of items that we're going to show
     */
    @NonNull
    public static final List<LegalsItem> buildItems(@NonNull Legals $this$buildItems) {
        Intrinsics.checkNotNullParameter($this$buildItems, "<this>");
        List<LegalsItem> items = new ArrayList<>();
        // The document title becomes a leading row only when it is non-empty. Body blocks are
        // added even when their fields are empty.
        if ($this$buildItems.getTitle().length() > 0) {
            items.add(new LegalsItem.TitleItem($this$buildItems.getTitle()));
        }

        Iterable<LegalText> body = $this$buildItems.getBody();
        // Capacity is the body size when the body is a Collection, otherwise the default of 10.
        Collection<LegalsItem> blocks = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(body, 10));
        for (LegalText block : body) {
            blocks.add(new LegalsItem.BlockItem(block.getTitle(), block.getContent()));
        }

        items.addAll(blocks);
        return items;
    }
}
