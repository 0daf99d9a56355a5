/*
 * Converts dates to and from the text used in remote payloads: epoch milliseconds become an ISO
 * offset date-time string, and a LocalDate round-trips through its ISO local-date text.
 */
package com.welratix.golf.data.common.remote;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import kotlin.jvm.internal.Intrinsics;

import app.util.time.DateTimeKt;

public final class DateFormatsKt {
    public static final String formatEpochMillis(long epochMillis) {
        // The ISO offset format needs an offset, so the result carries the one attached by
        // fromEpochMillis.
        String s = DateTimeKt.fromEpochMillis(epochMillis).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        Intrinsics.checkNotNullExpressionValue(s, "fromEpochMillis().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)");
        return s;
    }

    public static final String formatLocalDate(LocalDate date) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        String s = date.toString();
        Intrinsics.checkNotNullExpressionValue(s, "toString()");
        return s;
    }

    public static final LocalDate parseLocalDate(String text) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        // Throws DateTimeParseException when the text is not in ISO local-date form.
        return LocalDate.parse(text);
    }
}
