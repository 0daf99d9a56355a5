package com.obnonia.androidapp.model;

/** The name the server mapping gives {@link RoundSyncWithRounds}. */
public final class StartedAt extends RoundSyncWithRounds {
    public StartedAt(long date, long value) {
        super(date, value);
    }
}
