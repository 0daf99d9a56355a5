/*
 * Row holder for the document heading: bind writes the TitleItem's text into the legals_title
 * view. It needs no blank check because the mapper creates title rows only for non-empty titles.
 */
package app.legals;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public TitleViewHolder(@NonNull View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }

    public final void bind(@NonNull LegalsItem.TitleItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        TextView titleView = (TextView) this.itemView.findViewById(ResourceIds.legals_title);
        titleView.setText((CharSequence) item.getTitle());
    }
}
