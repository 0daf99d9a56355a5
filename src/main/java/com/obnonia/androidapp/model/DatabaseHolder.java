/*
 * Holds the process-wide Room database: init builds a DatabaseHolder from a context and stores it
 * in a static field, and every getter goes through Companion.getDatabase, which throws
 * IllegalStateException until init has run. A second init builds and installs a new holder.
 */
package com.obnonia.androidapp.model;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public final class DatabaseHolder
{
	public static final class Companion {

		private Companion() {
		}

		public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * Deletes all rows from every table; the database stays open.
		 */
		public final void clearAndExit() {
			this.getDatabase().clearAllTables();
		}

		public final AppDatabase getDatabase() {
			if (DatabaseHolder.getInstance() == null) {
				throw new IllegalStateException("FunGolfDB not initialized");
			}
			DatabaseHolder holder = DatabaseHolder.getInstance();
			return DatabaseHolder.databaseOf(holder);
		}

		public final AppDatabase getInstance() {
			return this.getDatabase();
		}

		public final void init(Context ctx) {
			// The null marker only selects the constructor.
			DatabaseHolder.setInstance(new DatabaseHolder(ctx, null));
		}
	}
	private static DatabaseHolder instance;
	public static final Companion Companion = new Companion(null);
	private final AppDatabase database;

	public static final AppDatabase databaseOf(DatabaseHolder holder) {
		return holder.database;
	}

	public static final DatabaseHolder getInstance() {
		return instance;
	}

	public static final void setInstance(DatabaseHolder holder) {
		instance = holder;
	}

	public static final AppDatabase requireDatabase() {
		return Companion.getDatabase();
	}

	public static final AppDatabase getDatabase() {
		return Companion.getDatabase();
	}

	public static final void init(Context ctx) {
		Companion.init(ctx);
	}

	private DatabaseHolder(Context ctx) {

		// The file is db.sqlite3; queries may run on the main thread, a downgrade rebuilds the
		// database empty, and the callback runs on any destructive migration.
		final RoomDatabase.Builder builder = Room.databaseBuilder(ctx, AppDatabase.class, "db.sqlite3")
				.allowMainThreadQueries()
				.addMigrations(DatabaseMigrations.getMigrations())
				.fallbackToDestructiveMigrationOnDowngrade()
				.addCallback(new DestructiveMigrationCallback());
		RoomDatabase built = builder.build();
		this.database = (AppDatabase)built;
	}

	public DatabaseHolder(Context ctx, kotlin.jvm.internal.DefaultConstructorMarker marker) {
		this(ctx);
	}
}
