/*
 * Navigation arguments for the players screen: an optional roundSettingsInfo string and a required
 * PlayersState. toBundle writes both fields under the keys roundSettingsInfo and state, and
 * Companion.fromBundle reads them back from those same keys, so a renamed key must change in both
 * places. Equality and hashing cover both fields.
 */
package com.obnonia.androidapp.tag.players;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class PlayersArgs implements NavArgs {
	public static final Companion Companion = new Companion(null);
	private final String roundSettingsInfo;
	private final PlayersState state;

	/**
	 * roundSettingsInfo may be null; state may not.
	 */
	public PlayersArgs(String roundSettingsInfo, PlayersState state) {
		Intrinsics.checkNotNullParameter(state, "state");
		this.roundSettingsInfo = roundSettingsInfo;
		this.state = state;
	}

	public static final PlayersArgs fromBundle(Bundle bundle) {
		return Companion.fromBundle(bundle);
	}

	public final String getRoundSettingsInfo() {
		return this.roundSettingsInfo;
	}

	public final PlayersState getState() {
		return this.state;
	}

	/**
	 * PlayersState is an enum, and Java enums are Serializable but not Parcelable, so the
	 * putSerializable branch is the one taken.
	 */
	public final Bundle toBundle() {
		Bundle bundle = new Bundle();
		bundle.putString("roundSettingsInfo", this.roundSettingsInfo);
		if (Parcelable.class.isAssignableFrom(PlayersState.class)) {
			bundle.putParcelable("state", (Parcelable) (Object) this.state);
		} else if (Serializable.class.isAssignableFrom(PlayersState.class)) {
			bundle.putSerializable("state", this.state);
		} else {
			throw new UnsupportedOperationException(Intrinsics.stringPlus(PlayersState.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
		}
		return bundle;
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof PlayersArgs)) {
			return false;
		}
		PlayersArgs playersArgs = (PlayersArgs) obj;
		// state compares by identity, which is enough for enum constants.
		return Intrinsics.areEqual(this.roundSettingsInfo, playersArgs.roundSettingsInfo) && this.state == playersArgs.state;
	}

	public int hashCode() {
		String str = this.roundSettingsInfo;
		// A null roundSettingsInfo contributes 0.
		return ((str == null ? 0 : str.hashCode()) * 31) + this.state.hashCode();
	}

	public String toString() {
		return "PlayersActivityArgs(roundSettingsInfo=" + ((Object) this.roundSettingsInfo) + ", state=" + this.state + ')';
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}

		public final PlayersArgs fromBundle(Bundle bundle) {
			Intrinsics.checkNotNullParameter(bundle, "bundle");
			// The class loader is set before any value is read, so the serialized state can be
			// restored.
			bundle.setClassLoader(PlayersArgs.class.getClassLoader());
			// The key must be present even though its value may be null; a key holding null yields
			// roundSettingsInfo null.
			if (!bundle.containsKey("roundSettingsInfo")) {
				throw new IllegalArgumentException("Required argument \"roundSettingsInfo\" is missing and does not have an android:defaultValue");
			}
			String string = bundle.getString("roundSettingsInfo");
			if (bundle.containsKey("state")) {
				if (!Parcelable.class.isAssignableFrom(PlayersState.class) && !Serializable.class.isAssignableFrom(PlayersState.class)) {
					throw new UnsupportedOperationException(Intrinsics.stringPlus(PlayersState.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
				}
				// A present state key holding null throws below instead of building args without a
				// state.
				PlayersState playersState = (PlayersState) bundle.get("state");
				if (playersState != null) {
					return new PlayersArgs(string, playersState);
				}
				throw new IllegalArgumentException("Argument \"state\" is marked as non-null but was passed a null value.");
			}
			// Reached when the state key is absent; a missing roundSettingsInfo key is reported
			// first because it is checked earlier.
			throw new IllegalArgumentException("Required argument \"state\" is missing and does not have an android:defaultValue");
		}
	}
}
