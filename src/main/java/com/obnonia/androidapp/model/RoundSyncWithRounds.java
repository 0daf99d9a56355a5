package com.obnonia.androidapp.model;

/**
 * When a round started: value is the start time in millis, date the millis stamp of the last change
 * (the same pair of columns as {@link FinishedAt}, started_at_date and started_at).
 */
public class RoundSyncWithRounds {
    private final long date;
    private final long value;

    public RoundSyncWithRounds(long date, long value) {
        this.date = date;
        this.value = value;
    }

    public final long getDate() {
        return this.date;
    }

    public final long getValue() {
        return this.value;
    }
}
