package com.obnonia.androidapp.model;

/** The database holder under the name some screens use; the same {@link DatabaseHolder.Companion}. */
public final class FunGolfDB {
    public static final DatabaseHolder.Companion Companion = DatabaseHolder.Companion;

    private FunGolfDB() {
    }
}
