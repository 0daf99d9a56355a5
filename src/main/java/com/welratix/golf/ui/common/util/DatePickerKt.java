/*
 * Converts between a DatePicker's fields and a LocalDate, shifting the month by one because
 * DatePicker months run 0 to 11 while LocalDate months run 1 to 12.
 */
package com.welratix.golf.ui.common.util;

import android.widget.DatePicker;

import java.time.LocalDate;

public final class DatePickerKt {

	public static final LocalDate getDate(DatePicker datePicker) {
		LocalDate of = LocalDate.of(
				/* year = */ datePicker.getYear(),
				/* month = */ datePicker.getMonth() + 1,
				/* dayOfMonth = */ datePicker.getDayOfMonth()
		);
		return of;
	}

	public static final void setDate(DatePicker datePicker, LocalDate localDate) {
		datePicker.updateDate(
				/* year = */ localDate.getYear(),
				/* month = */ localDate.getMonthValue() - 1,
				/* dayOfMonth = */ localDate.getDayOfMonth()
		);
	}
}
