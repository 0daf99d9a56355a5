/*
 * Immutable event value saying that the player with a uuid should become selected or unselected,
 * optionally with a tee. PlayersAdapter emits it with the tee left null; equality and hashing
 * cover all three fields, so two events for the same player with different flags are not equal.
 */
package com.obnonia.androidapp.tag.players;

import com.obnonia.androidapp.tag.rounds.roundSettings.TeeInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SelectedPlayer {
	private final boolean selected;
	private final TeeInfo tee;
	private final String uuid;

	/**
	 * uuid must be non-null, while tee may be null.
	 */
	public SelectedPlayer(String uuid, boolean selected, TeeInfo tee) {
		Intrinsics.checkNotNullParameter(uuid, "uuid");
		this.uuid = uuid;
		this.selected = selected;
		this.tee = tee;
	}

	// The tee falls back to null when bit 4 of the mask is set.
	public SelectedPlayer(String uuid, boolean selected, TeeInfo tee, int mask, DefaultConstructorMarker defaultConstructorMarker) {
		// PlayersAdapter calls this with mask 4 and a null tee, so its events carry no tee either
		// way.
		this(uuid, selected, (mask & 4) != 0 ? null : tee);
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof SelectedPlayer)) {
			return false;
		}
		SelectedPlayer selectedPlayer = (SelectedPlayer) obj;
		return Intrinsics.areEqual(this.uuid, selectedPlayer.uuid) && this.selected == selectedPlayer.selected && Intrinsics.areEqual(this.tee, selectedPlayer.tee);
	}

	public final boolean getSelected() {
		return this.selected;
	}

	public final TeeInfo getTee() {
		return this.tee;
	}

	public final String getUuid() {
		return this.uuid;
	}

	public int hashCode() {
		// Uses the same 31-multiplier fold as PlayerViewModel: selected adds 1 before the last
		// multiplication, so flipping it alone shifts the hash by 31, and a null tee adds 0.
		int hashCode = this.uuid.hashCode() * 31;
		boolean selected = this.selected;
		int i = 0;
		int i2 = (hashCode + (selected ? 1 : 0)) * 31;
		TeeInfo teeInfo = this.tee;
		if (teeInfo != null) {
			i = teeInfo.hashCode();
		}
		return i2 + i;
	}

	public String toString() {
		return "SelectedPlayer(uuid=" + this.uuid + ", selected=" + this.selected + ", tee=" + this.tee + ')';
	}
}
