package date.format

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Dates as the user reads them, and the age check on a birth date.
 */
object DateFormatter {

    /** The date in the device locale's medium style (e.g. "Mar 4, 1990"). */
    @JvmStatic
    fun formatLocalDate(date: LocalDate): String =
        DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(date)

    /** True when at least [years] full years have passed since [date] (the birthday itself counts). */
    fun isOlderThanYears(years: Int, date: LocalDate): Boolean =
        !date.plusYears(years.toLong()).isAfter(LocalDate.now())
}
