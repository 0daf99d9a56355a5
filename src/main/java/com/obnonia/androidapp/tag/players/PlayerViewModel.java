/*
 * Immutable value holding what one row of the players list shows: display texts, an optional hcp
 * and picture uuid, the enabled and selected flags and an optional tee, all keyed by the player's
 * uuid. Instances are never changed in place; copy and copy$default build a new instance with some
 * fields replaced. equals and hashCode cover all eight fields, so PlayersAdapter's diff treats any
 * field change as a content change, while uuid alone decides which row an instance belongs to.
 */
package com.obnonia.androidapp.tag.players;

import com.obnonia.androidapp.tag.rounds.roundSettings.TeeInfo;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerViewModel {
	private final String abbrev;
	private final boolean enabled;
	private final Float hcp;
	private final String name;
	private final String pictureUuid;
	private final boolean selected;
	private final TeeInfo tee;
	private final String uuid;

	/**
	 * name, abbrev and uuid must be non-null and are checked at once; hcp, pictureUuid and tee may
	 * be null.
	 */
	public PlayerViewModel(String name, String abbrev, Float hcp, String uuid, String pictureUuid, boolean enabled, boolean selected, TeeInfo tee) {
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(abbrev, "abbrev");
		Intrinsics.checkNotNullParameter(uuid, "uuid");
		this.name = name;
		this.abbrev = abbrev;
		this.hcp = hcp;
		this.uuid = uuid;
		this.pictureUuid = pictureUuid;
		this.enabled = enabled;
		this.selected = selected;
		this.tee = tee;
	}

	// Each value whose bit is set in the mask is taken from the original instead of the argument.
	public static PlayerViewModel copy$default(PlayerViewModel playerViewModel, String name, String abbrev, Float hcp, String uuid, String pictureUuid, boolean enabled, boolean selected, TeeInfo tee, int mask, Object obj) {
		// For example mask 64 takes selected from the original and every other value from the
		// arguments; obj is not read.
		return playerViewModel.copy((mask & 1) != 0 ? playerViewModel.name : name, (mask & 2) != 0 ? playerViewModel.abbrev : abbrev, (mask & 4) != 0 ? playerViewModel.hcp : hcp, (mask & 8) != 0 ? playerViewModel.uuid : uuid, (mask & 16) != 0 ? playerViewModel.pictureUuid : pictureUuid, (mask & 32) != 0 ? playerViewModel.enabled : enabled, (mask & 64) != 0 ? playerViewModel.selected : selected, (mask & 128) != 0 ? playerViewModel.tee : tee);
	}

	/**
	 * Runs the same null checks as the constructor and returns a new instance, leaving the
	 * receiver as it was.
	 */
	public final PlayerViewModel copy(String name, String abbrev, Float hcp, String uuid, String pictureUuid, boolean enabled, boolean selected, TeeInfo tee) {
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(abbrev, "abbrev");
		Intrinsics.checkNotNullParameter(uuid, "uuid");
		return new PlayerViewModel(name, abbrev, hcp, uuid, pictureUuid, enabled, selected, tee);
	}

	public final String getAbbrev() {
		return this.abbrev;
	}

	public final boolean getEnabled() {
		return this.enabled;
	}

	public final Float getHcp() {
		return this.hcp;
	}

	public final String getName() {
		return this.name;
	}

	public final String getPictureUuid() {
		return this.pictureUuid;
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

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof PlayerViewModel)) {
			return false;
		}
		PlayerViewModel playerViewModel = (PlayerViewModel) obj;
		// The nullable fields compare with null-aware equality, so two null hcp or pictureUuid
		// values count as equal; the booleans compare by value.
		return Intrinsics.areEqual(this.name, playerViewModel.name) && Intrinsics.areEqual(this.abbrev, playerViewModel.abbrev) && Intrinsics.areEqual((Object) this.hcp, playerViewModel.hcp) && Intrinsics.areEqual(this.uuid, playerViewModel.uuid) && Intrinsics.areEqual(this.pictureUuid, playerViewModel.pictureUuid) && this.enabled == playerViewModel.enabled && this.selected == playerViewModel.selected && Intrinsics.areEqual(this.tee, playerViewModel.tee);
	}

	public int hashCode() {
		// Folds the fields with the multiplier 31 in the order equals checks them; null fields and
		// false count as 0 and true as 1. Equal instances therefore hash equally, and a change of
		// enabled alone shifts the result by 31*31 = 961, with int overflow wrapping silently.
		int hashCode = ((this.name.hashCode() * 31) + this.abbrev.hashCode()) * 31;
		Float f = this.hcp;
		int i = 0;
		int hashCode2 = (((hashCode + (f == null ? 0 : f.hashCode())) * 31) + this.uuid.hashCode()) * 31;
		String str = this.pictureUuid;
		int hashCode3 = (hashCode2 + (str == null ? 0 : str.hashCode())) * 31;
		int i3 = this.enabled ? 1 : 0;
		int i4 = (hashCode3 + i3) * 31;
		int i2 = this.selected ? 1 : 0;
		int i5 = (i4 + i2) * 31;
		TeeInfo teeInfo = this.tee;
		if (teeInfo != null) {
			i = teeInfo.hashCode();
		}
		return i5 + i;
	}

	public String toString() {
		// The Timber line in PlayersAdapter.bind logs this text, so every field appears, and a
		// null pictureUuid or tee prints as null.
		return "PlayersViewModel(name=" + this.name + ", abbrev=" + this.abbrev + ", hcp=" + this.hcp + ", uuid=" + this.uuid + ", pictureUuid=" + ((Object) this.pictureUuid) + ", enabled=" + this.enabled + ", selected=" + this.selected + ", tee=" + this.tee + ')';
	}
}
