/*
 * Converts between epoch milliseconds and zoned date-times. fromEpochMillis uses the default zone,
 * so the same millis show different local times in different zones. toEpochMillis keeps the
 * instant but drops any sub-millisecond part.
 */
package app.util.time;

import kotlin.jvm.internal.Intrinsics;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;

public final class DateTimeKt {
    public static final ZonedDateTime fromEpochMillis(long millis) {
        ZonedDateTime ofInstant = ZonedDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
        Intrinsics.checkNotNullExpressionValue(ofInstant, "ofInstant(\n        /* instant = */ Instant.ofEpochMilli(this),\n        /* zoneId = */ ZoneId.systemDefault()\n    )");
        return ofInstant;
    }

    public static final long toEpochMillis(ZonedDateTime zonedDateTime) {
        Intrinsics.checkNotNullParameter(zonedDateTime, "<this>");
        return zonedDateTime.toInstant().toEpochMilli();
    }
}
