/*
 * Converts watch info between three shapes. A cached WatchInfoEntity becomes a DatedValue pairing
 * a domain WatchInfo with its stored edit time. A sync message's WatchDescriptor.WatchInfo becomes
 * a new entity that can be passed to WatchInfoDao.upsert.
 */
package app.data.watch;

import app.cache.store.Clock;
import app.sync2.WatchMessage;
import app.util.time.DateTimeKt;
import app.domain.watch.WatchInfo;
import app.watch.cache.dao.WatchInfoEntity;
import kotlin.jvm.internal.Intrinsics;
import result.DatedValue;

public final class WatchInfoMapperKt {
    public static final DatedValue<WatchInfo> toDomain(WatchInfoEntity watchInfoEntity) {
        Intrinsics.checkNotNullParameter(watchInfoEntity, "<this>");
        // The entity's timestamp goes through DateTimeKt.fromEpochMillis and becomes the
        // DatedValue's date, so the domain value stays tied to when the row was last written.
        return new DatedValue<>(new WatchInfo(watchInfoEntity.getSerialNumber(), watchInfoEntity.getSku(), watchInfoEntity.getAppVersionName()), DateTimeKt.fromEpochMillis(watchInfoEntity.getLastEditionTimestamp()));
    }

    public static final WatchInfoEntity toEntity(WatchMessage.WatchDescriptor.WatchInfo watchInfo) {
        Intrinsics.checkNotNullParameter(watchInfo, "<this>");
        String serial = watchInfo.getSerial();
        Intrinsics.checkNotNullExpressionValue(serial, "serial");
        String sku = watchInfo.getSku();
        Intrinsics.checkNotNullExpressionValue(sku, "sku");
        String appVersion = watchInfo.getAppVersion();
        Intrinsics.checkNotNullExpressionValue(appVersion, "appVersion");
        // Mask 1 makes the mask-taking constructor use 0L for the id. The edit time is
        // Clock.nowMillis() at mapping time, not any time carried in the message.
        return new WatchInfoEntity(0L, serial, sku, appVersion, Clock.nowMillis(), 1, null);
    }
}
