/*
 * Converts between java.time values and the ISO-8601 text kept in the database. Each method is a
 * single call to a java.time formatter, so malformed text fails with DateTimeParseException.
 */
package app.cache.store;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Dates as stored in the database: ISO-8601 text ("2021-03-04", "2021-03-04T10:15:30+01:00").
 */
public final class DateConversionsKt {
    private DateConversionsKt() {
    }

    public static final String toIsoString(LocalDate date) {
        return date.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    public static final LocalDate parseLocalDate(String text) {
        return LocalDate.parse(text, DateTimeFormatter.ISO_LOCAL_DATE);
    }

    /**
     * The text must carry an offset, as in +01:00.
     */
    public static final ZonedDateTime parseZonedDateTime(String text) {
        return ZonedDateTime.parse(text, DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }
}
