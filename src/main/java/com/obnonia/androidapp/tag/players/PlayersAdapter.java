/*
 * Shows players in a RecyclerView: each PlayerViewModel is bound into a row inflated from
 * tag_player_row, with the picture loaded by Glide or the abbreviation in its place, the name, the
 * formatted hcp and a checkbox. Taps on the row or on its checkbox become SelectedPlayer events on
 * the selectedPlayers relay; the adapter keeps no selection itself, and the checked state shown
 * comes from the bound model. The PlayersState given at construction decides whether checkboxes
 * appear. New lists go through ListAdapter, which uses PlayerDiffCallback to match rows by uuid.
 */
package com.obnonia.androidapp.tag.players;

import timber.log.Timber;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obnonia.androidapp.model.RoundPlayer;
import com.obnonia.androidapp.network.GlideRequestsProvider;
import com.welratix.golf.R;
import com.welratix.golf.data.common.remote.RemoteApi;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PlayersAdapter extends ListAdapter<PlayerViewModel, RecyclerView.ViewHolder> {
	public static final Companion Companion = new Companion(null);
	/**
	 * One callback instance is shared by every adapter; it holds no state.
	 */
	private static final PlayerDiffCallback diffCallback = new PlayerDiffCallback();
	private final RemoteApi remoteApi;
	/**
	 * PublishRelay hands each accepted event only to the subscribers present at that moment and
	 * never terminates; consumers subscribe through getSelectedPlayers.
	 */
	private final PublishRelay<SelectedPlayer> selectedPlayers;
	private final PlayersState state;

	/**
	 * Looks up the five child views of a row once; the ids must exist in the inflated layout, or
	 * the null checks throw, and the casts need matching view types.
	 */
	public class PlayerViewHolder extends RecyclerView.ViewHolder {
		private final TextView abbrevLabel;
		private final CheckBox checkbox;
		private final TextView hcpLabel;
		private final TextView nameLabel;
		private final ImageView photo;

		public PlayerViewHolder(View view) {
			super(view);
			Intrinsics.checkNotNullParameter(view, "itemView");
			View findViewById = view.findViewById(R.id.player_name_label);
			Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.player_name_label)");
			this.nameLabel = (TextView) findViewById;
			View findViewById2 = view.findViewById(R.id.player_photo);
			Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.player_photo)");
			this.photo = (ImageView) findViewById2;
			View findViewById3 = view.findViewById(R.id.player_abbrev_name);
			Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.player_abbrev_name)");
			this.abbrevLabel = (TextView) findViewById3;
			View findViewById4 = view.findViewById(R.id.player_hcp_label);
			Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.player_hcp_label)");
			this.hcpLabel = (TextView) findViewById4;
			View findViewById5 = view.findViewById(R.id.player_checkbox);
			Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.player_checkbox)");
			this.checkbox = (CheckBox) findViewById5;
		}

		// Emits the checkbox's new state for the player.
		private static final void onCheckboxClicked(PlayersAdapter playersAdapter, PlayerViewModel playerViewModel, PlayerViewHolder playerViewHolder, View view) {
			Intrinsics.checkNotNullParameter(playersAdapter, "this$0");
			Intrinsics.checkNotNullParameter(playerViewModel, "$player");
			Intrinsics.checkNotNullParameter(playerViewHolder, "this$1");
			// Passing mask 4 leaves the tee null, so these events carry only the uuid and the
			// selection.
			playersAdapter.getSelectedPlayers().accept(new SelectedPlayer(playerViewModel.getUuid(), ((CheckBox) playerViewHolder.itemView.findViewById(R.id.player_checkbox)).isChecked(), null, 4, null));
		}

		// A click on the row requests the opposite of the checkbox's current state.
		private static final void onRowClicked(PlayersAdapter playersAdapter, PlayerViewModel playerViewModel, PlayerViewHolder playerViewHolder, View view) {
			Intrinsics.checkNotNullParameter(playersAdapter, "this$0");
			Intrinsics.checkNotNullParameter(playerViewModel, "$player");
			Intrinsics.checkNotNullParameter(playerViewHolder, "this$1");
			// For an unchecked box this emits SelectedPlayer(uuid, true, null); a row click does
			// not touch the box itself, which changes only when the row is bound again.
			playersAdapter.getSelectedPlayers().accept(new SelectedPlayer(playerViewModel.getUuid(), !((CheckBox) playerViewHolder.itemView.findViewById(R.id.player_checkbox)).isChecked(), null, 4, null));
		}

		/**
		 * Every view of the row, including visibility, text and listeners, is written on each call
		 * because holders are recycled and would otherwise keep an earlier player's state.
		 */
		public final void bind(PlayerViewModel playerViewModel) {
			Intrinsics.checkNotNullParameter(playerViewModel, "player");
			// The photo is shown only when pictureUuid is non-null and non-empty; otherwise the
			// abbreviation is shown. One is GONE and the other VISIBLE, so exactly one of the two is
			// visible.
			if (Intrinsics.areEqual(playerViewModel.getPictureUuid() == null ? null : Boolean.valueOf(playerViewModel.getPictureUuid().length() > 0), Boolean.TRUE)) {
				// Glide fetches the URL RemoteApi builds for pictureUuid, keeps the original
				// downloaded data in its disk cache and crops the image to a circle.
				GlideRequestsProvider.requestFor(this.photo.getContext()).load(PlayersAdapter.this.remoteApi.getPictureUrl(playerViewModel.getPictureUuid())).diskCacheStrategy(DiskCacheStrategy.DATA).circleCrop().into(this.photo);
				this.abbrevLabel.setVisibility(View.GONE);
				this.photo.setVisibility(View.VISIBLE);
			} else {
				// The abbreviation text is set only here; in the photo branch the label is GONE,
				// so stale text from a recycled row is never seen.
				this.abbrevLabel.setText(playerViewModel.getAbbrev());
				this.abbrevLabel.setVisibility(View.VISIBLE);
				this.photo.setVisibility(View.GONE);
			}
			this.nameLabel.setText(playerViewModel.getName());
			TextView textView = this.hcpLabel;
			// hcpLabel is always written, with the empty string when hcp is null, so a recycled
			// row never shows the previous player's value.
			String str = "";
			if (playerViewModel.getHcp() != null) {
				textView = this.hcpLabel;
				str = textView.getContext().getString(R.string.hcp_with_param, RoundPlayer.companion.formatHandicap(playerViewModel.getHcp().floatValue()));
			}
			textView.setText(str);
			Timber.d(Intrinsics.stringPlus("bind: ", playerViewModel));
			if (PlayersAdapter.this.getState() == PlayersState.ROUNDPLAYER_LIST_STATE) {
				// A disabled player's checkbox is INVISIBLE, which keeps its space so rows stay
				// aligned. In the other state it is GONE.
				this.checkbox.setVisibility(playerViewModel.getEnabled() ? View.VISIBLE : View.INVISIBLE);
				this.checkbox.setChecked(playerViewModel.getSelected());
			} else {
				this.checkbox.setVisibility(View.GONE);
			}
			((CheckBox) this.itemView.findViewById(R.id.player_checkbox)).setOnClickListener(view -> onCheckboxClicked(PlayersAdapter.this, playerViewModel, this, view));
			this.itemView.setOnClickListener(view -> onRowClicked(PlayersAdapter.this, playerViewModel, this, view));
		}
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}
	}

	/**
	 * The only holder type onCreateViewHolder creates; onBindViewHolder binds nothing else, so a
	 * holder of another type would stay unbound.
	 */
	public final class PlayerRowHolder extends PlayerViewHolder {
		public PlayerRowHolder(View view) {
			super(view);
			Intrinsics.checkNotNullParameter(view, "itemView");
		}
	}

	/**
	 * Rows match when their uuids match; their contents match only when every field is equal, so a
	 * changed selected flag rebinds the existing row instead of replacing it.
	 */
	public static final class PlayerDiffCallback extends DiffUtil.ItemCallback<PlayerViewModel> {
		@Override
		public boolean areContentsTheSame(PlayerViewModel oldItem, PlayerViewModel newItem) {
			Intrinsics.checkNotNullParameter(oldItem, "oldItem");
			Intrinsics.checkNotNullParameter(newItem, "newItem");
			return Intrinsics.areEqual(oldItem, newItem);
		}

		@Override
		public boolean areItemsTheSame(PlayerViewModel oldItem, PlayerViewModel newItem) {
			Intrinsics.checkNotNullParameter(oldItem, "oldItem");
			Intrinsics.checkNotNullParameter(newItem, "newItem");
			return Intrinsics.areEqual(oldItem.getUuid(), newItem.getUuid());
		}
	}

	/**
	 * state stays fixed for the adapter's life, and remoteApi is the shared RemoteApi instance
	 * used to build picture URLs.
	 */
	public PlayersAdapter(PlayersState playersState) {
		super(diffCallback);
		Intrinsics.checkNotNullParameter(playersState, "state");
		this.state = playersState;
		this.remoteApi = RemoteApi.INSTANCE;
		PublishRelay<SelectedPlayer> create = PublishRelay.create();
		Intrinsics.checkNotNullExpressionValue(create, "create<PlayersContract.SelectedPlayer>()");
		this.selectedPlayers = create;
	}

	public final PublishRelay<SelectedPlayer> getSelectedPlayers() {
		return this.selectedPlayers;
	}

	public final PlayersState getState() {
		return this.state;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		Intrinsics.checkNotNullParameter(viewHolder, "holder");
		if (viewHolder instanceof PlayerRowHolder) {
			PlayerRowHolder playerRowHolder = (PlayerRowHolder) viewHolder;
			// getItem reads the list ListAdapter currently holds at this position.
			PlayerViewModel item = getItem(i);
			Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
			playerRowHolder.bind(item);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		Intrinsics.checkNotNullParameter(viewGroup, "parent");
		// attachToRoot is false because the RecyclerView attaches the row itself; the parent still
		// supplies its layout params.
		View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tag_player_row, viewGroup, false);
		Intrinsics.checkNotNullExpressionValue(inflate, "v");
		return new PlayerRowHolder(inflate);
	}
}
