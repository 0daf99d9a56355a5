/*
 * Gives the epoch-millisecond timestamp of the date exactly 16 years before today's local date,
 * for use as a birth-date limit.
 */
package com.obnonia.androidapp.tag.account.myAccount;

import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

public final class MinimumAgeKt {
  public static final long minimumAgeMillis() {
    return computeMinimumAgeMillis();
  }

  private static final long computeMinimumAgeMillis() {
    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
    LocalDate today = LocalDate.now();
    // toEpochDay counts days from 1970-01-01, so day 10 converts to 864,000,000 ms. Dates before
    // 1970 yield negative values.
    long miniStamp = today.minusYears(16L).toEpochDay();
    long result = timeUnit.convert(miniStamp, TimeUnit.DAYS);
    return result;
  }
}
