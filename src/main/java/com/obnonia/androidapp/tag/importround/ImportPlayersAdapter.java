/*
 * Shows a round's players as rows, each with a name, a short name and a checkbox, and turns taps
 * into selection requests. Rows come from lists passed to submitList, and the diff callback
 * decides which rows move or get rebound. A tap on a row or on its checkbox builds a
 * SelectedPlayer that holds the opposite of the row's bound flag. That request goes to the
 * function given at construction. The adapter keeps no selection state of its own.
 */
package com.obnonia.androidapp.tag.importround;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.welratix.golf.R;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Each row's data is a PlayerViewModel, and it is rebound only when DIFF_CALLBACK reports a
 * change.
 */
public final class ImportPlayersAdapter extends ListAdapter<PlayerViewModel, ImportPlayersAdapter.PlayerViewHolder> {
    public static final Companion Companion = new Companion(null);

    /**
     * Rows are matched by uuid alone. A matched row counts as changed only when its selected flag
     * differs, so a new name or abbrev with the same uuid and flag does not trigger a rebind.
     */
    private static final DiffUtil.ItemCallback<PlayerViewModel> DIFF_CALLBACK = new DiffUtil.ItemCallback<PlayerViewModel>() {
        
        @Override
        public boolean areContentsTheSame(PlayerViewModel oldItem, PlayerViewModel newItem) {
            return kotlin.jvm.internal.Intrinsics.areEqual(oldItem.getUuid(), newItem.getUuid()) && oldItem.isSelected() == newItem.isSelected();
        }

        
        @Override
        public boolean areItemsTheSame(PlayerViewModel oldItem, PlayerViewModel newItem) {
            return kotlin.jvm.internal.Intrinsics.areEqual(oldItem.getUuid(), newItem.getUuid());
        }
    };
    private final Function1<SelectedPlayer, Unit> onPlayerSelected;

    public ImportPlayersAdapter(Function1<? super SelectedPlayer, Unit> onPlayerSelectedListener) {
        super(ImportPlayersAdapter.DIFF_CALLBACK);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onPlayerSelectedListener, "onPlayerSelectedListener");
        // The cast only narrows the wildcard type. A null listener throws before it is stored.
        this.onPlayerSelected = (Function1<SelectedPlayer, Unit>) onPlayerSelectedListener;
    }

    @Override
    public PlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so that the row's layout params are resolved.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_import_round_row, parent, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inflate(R.layout.tag_import_round_row, parent, false)");
        return new PlayerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PlayerViewHolder holder, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        final PlayerViewModel item = (PlayerViewModel) super.getItem(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        holder.bind(item);
    }

    /**
     * Holds no members; the marker constructor only forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * The class is non-static so that click handlers can reach the adapter's onPlayerSelected. The
     * three views are looked up once per row view and reused on every bind.
     */
    public class PlayerViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameLabel;
        private final TextView abbrevLabel;
        private final CheckBox checkBox;

        public PlayerViewHolder(final View itemView) {
            super(itemView);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemView, "itemView");
            final View findViewById = itemView.findViewById(R.id.import_player_name_label);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.import_player_name_label)");
            nameLabel = (TextView) findViewById;
            final View findViewById2 = itemView.findViewById(R.id.import_player_abbrev_name);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.import_player_abbrev_name)");
            abbrevLabel = (TextView) findViewById2;
            final View findViewById3 = itemView.findViewById(R.id.import_player_checkbox);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.import_player_checkbox)");
            checkBox = (CheckBox) findViewById3;
        }

        private void onPlayerClicked(final PlayerViewModel player, final View view) {
            // Sends the opposite of the state the row was bound with: a row bound with
            // selected=true sends (uuid, false). The player captured at bind time is used, not the
            // checkbox's current state.
            ImportPlayersAdapter.this.onPlayerSelected.invoke(new SelectedPlayer(player.getUuid(), !player.isSelected()));
        }

        public final void bind(final PlayerViewModel player) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(player, "player");
            nameLabel.setText(player.getName());
            abbrevLabel.setText(player.getAbbrev());
            checkBox.setChecked(player.isSelected());

            // Listeners are replaced on each bind so that a recycled row reports the player it now
            // shows. The row and the checkbox share one listener, so a tap on either sends one
            // request.
            final View.OnClickListener listener = view -> this.onPlayerClicked(player, view);
            itemView.setOnClickListener(listener);
            checkBox.setOnClickListener(listener);
        }
    }
}
