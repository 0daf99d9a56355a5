package com.obnonia.androidapp.model;

import androidx.room.RoomDatabase;

import com.obnonia.androidapp.application.WelraTixGolfApp;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Clears the app data and exits when the database is recreated by a destructive migration.
 */
public final class DestructiveMigrationCallback extends RoomDatabase.Callback {
	DestructiveMigrationCallback() {
	}

	@Override
	public void onDestructiveMigration(SupportSQLiteDatabase db) {
		// Room has already dropped and recreated the tables here, so local data is already gone.
		WelraTixGolfApp.Companion.getInstance().syncInBackground();
	}
}
