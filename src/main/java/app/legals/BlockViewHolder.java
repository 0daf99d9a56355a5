/*
 * Holds one block row of the legals list. bind copies the BlockItem's content into the content
 * view and its title into the title view, and hides the title view when the title is blank so the
 * row shows only its content.
 */
package app.legals;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.ResourceIds;

import com.welratix.golf.ui.common.util.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BlockViewHolder extends RecyclerView.ViewHolder {
    public BlockViewHolder(@NonNull View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }

    public final void bind(@NonNull LegalsItem.BlockItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        View itemView = this.itemView;
        TextView titleView = (TextView) itemView.findViewById(ResourceIds.block_title);
        // isBlank also counts whitespace-only titles as empty, so a title of "  " is hidden rather
        // than shown as a gap. The else branch calls show because a recycled holder may still be
        // hidden from an earlier bind.
        if (StringsKt.isBlank((CharSequence) item.getTitle())) {
            Intrinsics.checkNotNullExpressionValue(titleView, "");
            ViewExtensionsKt.gone((View) titleView);
        } else {
            titleView.setText(item.getTitle());
            Intrinsics.checkNotNullExpressionValue(titleView, "");
            ViewExtensionsKt.show((View) titleView);
        }

        ((TextView) itemView.findViewById(ResourceIds.block_content)).setText((CharSequence) item.getContent());
    }
}
