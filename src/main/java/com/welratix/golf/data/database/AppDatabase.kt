/*
 * Builds the Room database stored as "db.sqlite3" and exposes one DAO accessor per data area.
 * create registers the migrations from MigrationProvider. When no migration path covers the stored
 * version, Room drops and recreates the tables. A callback then clears app data through
 * ClearDataRepository and logs the version it read, so stored state stays in step with the emptied
 * database. Callers get DAOs only through the accessors on the built instance.
 */
package com.welratix.golf.data.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import cleardata.ClearDataRepository
import migration.MigrationProvider
import timber.log.Timber

/**
 * Room supplies the concrete subclass; callers obtain an instance only through create.
 */
abstract class AppDatabase : RoomDatabase() {
    companion object {
        /**
         * Creates and builds the database instance.
         *
         * @param context Context used to build the database.
         * @param clearDataRepository Repository used to clear data after a destructive migration.
         * @return The newly created database instance.
         */
        fun create(context: Context, clearDataRepository: ClearDataRepository): AppDatabase =
            Room.databaseBuilder(context, AppDatabase::class.java, "db.sqlite3")
                .c()
                .addMigrations(*MigrationProvider.getMigrations(context))
                .fallbackToDestructiveMigration()
                .addCallback(object : Callback() {
                    // Runs only when the destructive fallback was taken, never after a normal
                    // migration, so clearData runs once per wipe.
                    override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
                        // Clear data forced by destructive migration.
                        clearDataRepository.clearData()

                        // The target version in this message is fixed text and is not read from
                        // the database.
                        Timber.w(
                            "onDestructiveMigration called." +
                                    "\nFrom: DB Version = ${db.version}" +
                                    "\nTo: Room Version is 35"
                        )
                    }
                })
                .build()
    }

    /**
     * Each accessor returns the DAO for one data area; Room provides the implementation, and all
     * of them share this database instance.
     */
    abstract fun userDao(): user.UserDao
    abstract fun courseDao(): course.CourseDao
    abstract fun roundDao(): dao.RoundDao
    abstract fun holeDao(): dao.HoleDao
    abstract fun shotDao(): dao.ShotDao
    abstract fun scoreDao(): dao.ScoreDao
    abstract fun golfClubDao(): golfclubs.GolfClubDao
    abstract fun golfClubModelDao(): golfclubs.GolfClubModelDao
    abstract fun playerDao(): dao.PlayerDao
    abstract fun teeDao(): dao.TeeDao
    abstract fun pinPositionDao(): dao.PinPositionDao
    abstract fun statisticsDao(): dao.StatisticsDao
    abstract fun syncEventDao(): syncstate.SyncEventDao
    abstract fun syncStateDao(): syncstate.SyncStateDao
    abstract fun deviceDao(): dao.DeviceDao
    abstract fun puttDao(): dao.PuttDao
    abstract fun hazardDao(): dao.HazardDao
    abstract fun greenDao(): dao.GreenDao
    abstract fun fairwayDao(): dao.FairwayDao
    abstract fun handicapDao(): dao.HandicapDao
    abstract fun scorecardDao(): dao.ScorecardDao
    abstract fun activityDao(): activity.ActivityDao
    abstract fun tournamentDao(): dao.TournamentDao
    abstract fun weatherDao(): dao.WeatherDao
    abstract fun activitySampleDao(): activity.ActivitySampleDao
    abstract fun noteDao(): dao.NoteDao
    abstract fun goalDao(): goal.GoalDao
    abstract fun achievementDao(): achievement.AchievementDao
    abstract fun challengeDao(): challenge.ChallengeDao
    abstract fun friendDao(): friend.FriendDao
}
