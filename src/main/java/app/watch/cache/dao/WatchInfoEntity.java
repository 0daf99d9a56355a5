/*
 * Row shape for the watch_info cache, holding an id, serial number, SKU, app version name and
 * last-edit timestamp. The main constructor rejects null strings. A second constructor, taking a
 * mask and a DefaultConstructorMarker, can swap the id for 0L. equals, hashCode and toString cover
 * all five fields.
 */
package app.watch.cache.dao;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WatchInfoEntity {
    private final String appVersionName;
    private final long id;
    private final long lastEditionTimestamp;
    private final String serialNumber;
    private final String sku;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WatchInfoEntity)) {
            return false;
        }
        WatchInfoEntity watchInfoEntity = (WatchInfoEntity) obj;
        // The primitive longs are compared with == and the strings with Intrinsics.areEqual; all
        // five must match.
        return this.id == watchInfoEntity.id && Intrinsics.areEqual(this.serialNumber, watchInfoEntity.serialNumber) && Intrinsics.areEqual(this.sku, watchInfoEntity.sku) && Intrinsics.areEqual(this.appVersionName, watchInfoEntity.appVersionName) && this.lastEditionTimestamp == watchInfoEntity.lastEditionTimestamp;
    }

    public final String getAppVersionName() {
        return this.appVersionName;
    }

    public final long getId() {
        return this.id;
    }

    public final long getLastEditionTimestamp() {
        return this.lastEditionTimestamp;
    }

    public final String getSerialNumber() {
        return this.serialNumber;
    }

    public final String getSku() {
        return this.sku;
    }

    public int hashCode() {
        // Long.hashCode folds the 64-bit value into an int as (int)(value ^ (value >>> 32)). The
        // strings need no null guard because the constructor rejects null.
        return (((((((Long.hashCode(this.id) * 31) + this.serialNumber.hashCode()) * 31) + this.sku.hashCode()) * 31) + this.appVersionName.hashCode()) * 31) + Long.hashCode(this.lastEditionTimestamp);
    }

    public String toString() {
        long id = this.id;
        String serialNumber = this.serialNumber;
        String sku = this.sku;
        String appVersionName = this.appVersionName;
        // The timestamp is printed under the label lastEditionTimestampInMillis, which differs
        // from the field name.
        return "WatchInfoEntity(id=" + id + ", serialNumber=" + serialNumber + ", sku=" + sku + ", appVersionName=" + appVersionName + ", lastEditionTimestampInMillis=" + this.lastEditionTimestamp + ")";
    }

    /**
     * id and lastEditionTimestamp are primitives, so only the three strings need checks.
     */
    public WatchInfoEntity(long id, String serialNumber, String sku, String appVersionName, long lastEditionTimestamp) {
        Intrinsics.checkNotNullParameter(serialNumber, "serialNumber");
        Intrinsics.checkNotNullParameter(sku, "sku");
        Intrinsics.checkNotNullParameter(appVersionName, "appVersionName");
        this.id = id;
        this.serialNumber = serialNumber;
        this.sku = sku;
        this.appVersionName = appVersionName;
        this.lastEditionTimestamp = lastEditionTimestamp;
    }

    // Bit 0 of the mask selects the default id
    public WatchInfoEntity(long id, String serialNumber, String sku, String appVersionName, long lastEditionTimestamp, int mask, DefaultConstructorMarker marker) {
        // For example, id 42 with mask 1 stores 0, while mask 0 keeps 42; the marker argument is
        // ignored.
        this((mask & 1) != 0 ? 0L : id, serialNumber, sku, appVersionName, lastEditionTimestamp);
    }
}
