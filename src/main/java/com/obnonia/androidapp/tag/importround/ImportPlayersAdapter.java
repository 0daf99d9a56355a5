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

import i.f0.c.l_2;
import i.y;

public final class ImportPlayersAdapter extends ListAdapter<PlayerViewModel, ImportPlayersAdapter.PlayerViewHolder> {
    public static final Companion Companion = new Companion(null);

    /**
     * Rows are matched by uuid. Only a change in selection marks a row as changed.
     */
    private static final DiffUtil.ItemCallback<PlayerViewModel> DIFF_CALLBACK = new DiffUtil.ItemCallback<PlayerViewModel>() {
        
        // Name and abbreviation are not compared. A renamed player with the same uuid and
        // selection is not rebound and keeps showing the old text.
        @Override
        public boolean areContentsTheSame(PlayerViewModel oldItem, PlayerViewModel newItem) {
            return i.f0.d.l_2.b(oldItem.getUuid(), newItem.getUuid()) && oldItem.isSelected() == newItem.isSelected();
        }

        
        // The uuid is the row identity, so moves and removals are tracked by uuid.
        @Override
        public boolean areItemsTheSame(PlayerViewModel oldItem, PlayerViewModel newItem) {
            return i.f0.d.l_2.b(oldItem.getUuid(), newItem.getUuid());
        }
    };
    private final l_2<SelectedPlayer, y> onPlayerSelected;

    /**
     * Each click reports a SelectedPlayer through this listener. The adapter never changes its own
     * list, so the owner must submit a new list to update the checkboxes.
     */
    public ImportPlayersAdapter(l_2<? super SelectedPlayer, y> onPlayerSelectedListener) {
        super(ImportPlayersAdapter.DIFF_CALLBACK);
        i.f0.d.l_2.f(onPlayerSelectedListener, "onPlayerSelectedListener");
        this.onPlayerSelected = (l_2<SelectedPlayer, y>) onPlayerSelectedListener;
    }

    @Override
    public PlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        i.f0.d.l_2.f(parent, "parent");
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_import_round_row, parent, false);
        i.f0.d.l_2.e(view, "from(parent.context).inflate(R.layout.tag_import_round_row, parent, false)");
        return new PlayerViewHolder(view);
    }

    /**
     * Holders are reused, so bind must overwrite every view and listener of the row.
     */
    @Override
    public void onBindViewHolder(final PlayerViewHolder holder, int position) {
        i.f0.d.l_2.f(holder, "holder");
        final PlayerViewModel item = (PlayerViewModel) super.getItem(position);
        i.f0.d.l_2.e(item, "getItem(position)");
        holder.bind(item);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(i.f0.d.g_2 marker) {
            this();
        }
    }

    /**
     * Caches the three row views once, so bind does not search the row on every call.
     */
    public class PlayerViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameLabel;
        private final TextView abbrevLabel;
        private final CheckBox checkBox;

        public PlayerViewHolder(final View itemView) {
            super(itemView);
            i.f0.d.l_2.f(itemView, "itemView");
            final View findViewById = itemView.findViewById(R.id.import_player_name_label);
            i.f0.d.l_2.e(findViewById, "itemView.findViewById(R.id.import_player_name_label)");
            nameLabel = (TextView) findViewById;
            final View findViewById2 = itemView.findViewById(R.id.import_player_abbrev_name);
            i.f0.d.l_2.e(findViewById2, "itemView.findViewById(R.id.import_player_abbrev_name)");
            abbrevLabel = (TextView) findViewById2;
            final View findViewById3 = itemView.findViewById(R.id.import_player_checkbox);
            i.f0.d.l_2.e(findViewById3, "itemView.findViewById(R.id.import_player_checkbox)");
            checkBox = (CheckBox) findViewById3;
        }

        /**
         * Reports the opposite of the bound selection, which is the requested new state. Two
         * clicks before a new list arrives both send the same value.
         */
        private void onPlayerClicked(final PlayerViewModel player, final View view) {
            ImportPlayersAdapter.this.onPlayerSelected.m(new SelectedPlayer(player.getUuid(), !player.isSelected()));
        }

        /**
         * The listener captures this player, so it is set again on every bind. A reused holder
         * would otherwise report the previous player's uuid.
         */
        public final void bind(final PlayerViewModel player) {
            i.f0.d.l_2.f(player, "player");
            nameLabel.setText(player.getName());
            abbrevLabel.setText(player.getAbbrev());
            checkBox.setChecked(player.isSelected());

            final View.OnClickListener listener = view -> this.onPlayerClicked(player, view);
            itemView.setOnClickListener(listener);
            // The checkbox gets the same listener, because it takes its own clicks and they would
            // not reach the row.
            checkBox.setOnClickListener(listener);
        }
    }
}
