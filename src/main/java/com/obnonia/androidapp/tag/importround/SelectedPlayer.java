/*
 * A request to set one player's selection flag, keyed by uuid, with value equality over both
 * fields.
 */
package com.obnonia.androidapp.tag.importround;

public final class SelectedPlayer {
    private final boolean selected;
    private final String uuid;

    public SelectedPlayer(final String uuid, final boolean selected) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uuid, "uuid");
        this.uuid = uuid;
        this.selected = selected;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final String getUuid() {
        return this.uuid;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectedPlayer)) {
            return false;
        }
        final SelectedPlayer selectedPlayer = (SelectedPlayer) obj;
        // Equal only when both the uuid and the flag match, so (u, true) and (u, false) are
        // distinct requests.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.uuid, selectedPlayer.uuid)) {
            return false;
        }
        if (this.selected != selectedPlayer.selected) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, uuid "a" gives 97*31+1 = 3008 with selected true and 3007 with false.
        final int hashCode = this.uuid.hashCode() * 31;
        int n = 1;
        final boolean selected = this.selected;
        if (!selected) {
            n = 0;
        }
        return hashCode + n;
    }

    @Override
    public String toString() {
        return "SelectedPlayer(uuid=" + this.uuid + ", selected=" + this.selected + ')';
    }
}
