/*
 * Turns nullable doubles into display strings in the device locale, and shows "-" for a missing
 * value.
 */
package com.obnonia.androidapp.tag.me.stats;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class NumberFormatter {
    public final static NumberFormatter INSTANCE = new NumberFormatter();

    private NumberFormatter() {
    }

    /**
     * Always shows one decimal place, rounded by the locale formatter, so in an English locale
     * 3.14 becomes "3.1" and 2 becomes "2.0".
     */
    public final String formatDecimal(Double value) {
        String format;
        if (value == null) {
            return "-";
        }
        NumberFormat formatter = DecimalFormat.getInstance();
        formatter.setMaximumFractionDigits(1);
        formatter.setMinimumFractionDigits(1);
        format = formatter.format(value.doubleValue());
        return format;
    }

    // Negative values are shown as their absolute value with a leading "+"
    public final String formatSigned(Double value) {
        // For example, -2.5 becomes "+2.5", 2.5 stays "2.5" with no sign, and null gives "-".
        return value != null && value.doubleValue() < 0.0d ? "+" + formatDecimal(Double.valueOf(value.doubleValue() * -1)) : formatDecimal(value);
    }

    public final String formatPercent(Double value) {
        String format;
        if (value == null) {
            return "-";
        }
        // The percent formatter multiplies by 100 and shows no decimals, so 0.456 is shown as
        // "46%".
        NumberFormat formatter = DecimalFormat.getPercentInstance();
        formatter.setMaximumFractionDigits(0);
        format = formatter.format(value.doubleValue());
        return format;
    }
}
