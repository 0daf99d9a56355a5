/*
 * Immutable row data for one player in the import list: display name, short name, uuid and a
 * selection flag. Equality and hashing cover all four fields, so two rows that differ only in
 * selection are unequal.
 */
package com.obnonia.androidapp.tag.importround;

public final class PlayerViewModel {
    private final String name;
    private final String abbrev;
    private final String uuid;
    private final boolean selected;

    /**
     * All three strings must be non-null. A null throws before any field is set.
     */
    public PlayerViewModel(final String name, final String abbrev, final String uuid, final boolean selected) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(abbrev, "abbrev");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uuid, "uuid");
        this.name = name;
        this.abbrev = abbrev;
        this.uuid = uuid;
        this.selected = selected;
    }

    public final String getAbbrev() {
        return this.abbrev;
    }

    public final String getName() {
        return this.name;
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
        // Any other type, null included, is unequal.
        if (!(obj instanceof PlayerViewModel)) {
            return false;
        }
        final PlayerViewModel obj2 = (PlayerViewModel) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name, obj2.name)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.abbrev, obj2.abbrev)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.uuid, obj2.uuid)) {
            return false;
        }
        if (this.selected != obj2.selected) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with a factor of 31, and int overflow wraps. For example, name
        // "a", abbrev "b", uuid "c" and selected true give ((97*31+98)*31+99)*31+1 = 2986975.
        final int hashCode = ((name.hashCode() * 31 + abbrev.hashCode()) * 31 + uuid.hashCode()) * 31;
        final boolean selected = this.selected;
        int n = 0;
        if (selected) {
            n = 1;
        }
        return hashCode + n;
    }

    @Override
    public String toString() {
        return "PlayerViewModel(name=" + this.name + ", abbrev=" + this.abbrev + ", uuid=" + this.uuid + ", selected=" + this.selected + ')';
    }
}
