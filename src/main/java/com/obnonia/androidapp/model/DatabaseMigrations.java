/*
 * Holds the chain of Room schema migrations that carries the app's SQLite database from version 1
 * up to version 15. Each step is a nested Migration subclass whose migrate method runs SQL against
 * the open database. Most steps rebuild a table: they create a replacement, copy rows across with
 * INSERT ... SELECT, drop the old table and rename the new one into place, which lets a step
 * change column names or nullability while keeping the data. Two steps also produce data: one
 * computes per-shot distances from stored coordinates, and another moves watch details out of
 * SharedPreferences into a new table. One instance of each step is created once and exposed
 * through getMigrations as a single shared array.
 */
package com.obnonia.androidapp.model;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Location;
import android.preference.PreferenceManager;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.domain.watch.WatchInfo;
import com.obnonia.androidapp.application.WelraTixGolfApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welratix.golf.ui.common.util.SharedPreferencesKt;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

/**
 * Static holder only; the nested migrations declare no fields of their own, so one shared instance
 * per step is enough.
 */
public final class DatabaseMigrations {

    /**
     * Each constant is built once at class load with the fixed start and end versions passed by
     * its constructor; Room reads those versions, not the field name, to decide where the step
     * applies.
     */
    private static final Migration1To2 MIGRATION_1_2 = new Migration1To2();

    private static final Migration2To3 MIGRATION_2_3 = new Migration2To3();

    private static final Migration3To4 MIGRATION_3_4 = new Migration3To4();

    private static final Migration4To5 MIGRATION_4_5 = new Migration4To5();

    private static final Migration5To6 MIGRATION_5_6 = new Migration5To6();

    private static final Migration6To7 MIGRATION_6_7 = new Migration6To7();

    private static final Migration7To8 MIGRATION_7_8 = new Migration7To8();

    private static final Migration8To9 MIGRATION_8_9 = new Migration8To9();

    private static final Migration9To10 MIGRATION_9_10 = new Migration9To10();

    private static final Migration10To11 MIGRATION_10_11 = new Migration10To11();

    private static final Migration11To12 MIGRATION_11_12 = new Migration11To12();

    private static final Migration12To13 MIGRATION_12_13 = new Migration12To13();

    private static final Migration13To14 MIGRATION_13_14 = new Migration13To14();

    private static final Migration14To15 MIGRATION_14_15 = new Migration14To15();

    /**
     * Ascending order covering every step from 1 to 15 with no gap; Room chains the steps whose
     * versions link the installed schema to the target, so a database at version 9 runs only 9 to
     * 10 through 14 to 15.
     */
    private static final Migration[] MIGRATIONS = new Migration[]{MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12, MIGRATION_12_13, MIGRATION_13_14, MIGRATION_14_15};

    /**
     * Returns the same array instance on every call, so a caller that wrote into it would change
     * the list seen by all later callers.
     */
    public static final Migration[] getMigrations() {
        return MIGRATIONS;
    }

    static final class Migration1To2 extends Migration {
        Migration1To2() {
            super(1, 2);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // IF NOT EXISTS makes each statement a no-op when an index of that name already
            // exists. These three columns are the ones that Migration6To7's shot query joins or
            // filters on.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_roundPlayers_roundUUID` ON roundPlayers(roundUUID)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_shots_shotTrailsId` ON shots(shotTrailsId)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_shotTrails_roundPlayerUUID` ON shotTrails(roundPlayerUUID)");
        }
    }

    /**
     * Renames lastSyncTimestamp to localSyncTimestamp and adds serverSyncTimestamp in four
     * sync-state tables, repeating the same create, copy, drop, rename sequence for club, round,
     * hole note and player state.
     */
    static final class Migration2To3 extends Migration {
        Migration2To3() {
            super(2, 3);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The replacement table is built in full first so the copy has a target; its NOT NULL
            // serverSyncTimestamp column has no default, so the copy must supply a value.
            database.execSQL("\n                CREATE TABLE new_clubSyncState (\n                    id INTEGER NOT NULL PRIMARY KEY,\n                    localSyncTimestamp INTEGER NOT NULL,\n                    maxSyncTimestamp INTEGER NOT NULL,\n                    serverSyncTimestamp INTEGER NOT NULL\n                )\n                ");
            // Each existing row gets serverSyncTimestamp -1, and its old lastSyncTimestamp moves
            // into localSyncTimestamp; for example, a row (7, 1500, 2000) becomes (7, 1500, 2000,
            // -1).
            database.execSQL("\n                INSERT INTO new_clubSyncState (id, localSyncTimestamp, maxSyncTimestamp, serverSyncTimestamp) \n                SELECT id, lastSyncTimestamp, maxSyncTimestamp, -1 FROM clubSyncState\n                ");
            // The drop must come after the copy and before the rename, because the target name
            // stays taken until the old table is gone.
            database.execSQL("DROP TABLE clubSyncState");
            database.execSQL("ALTER TABLE new_clubSyncState RENAME TO clubSyncState");

            database.execSQL("\n                CREATE TABLE new_roundSyncState (\n                    id INTEGER NOT NULL PRIMARY KEY,\n                    localSyncTimestamp INTEGER NOT NULL,\n                    maxSyncTimestamp INTEGER NOT NULL,\n                    serverSyncTimestamp INTEGER NOT NULL\n                )\n                ");
            database.execSQL("\n                INSERT INTO new_roundSyncState (id, localSyncTimestamp, maxSyncTimestamp, serverSyncTimestamp) \n                SELECT id, lastSyncTimestamp, maxSyncTimestamp, -1 FROM roundSyncState\n                ");
            database.execSQL("DROP TABLE roundSyncState");
            database.execSQL("ALTER TABLE new_roundSyncState RENAME TO roundSyncState");

            database.execSQL("\n                CREATE TABLE new_holeNoteSyncState (\n                    id INTEGER NOT NULL PRIMARY KEY,\n                    localSyncTimestamp INTEGER NOT NULL,\n                    maxSyncTimestamp INTEGER NOT NULL,\n                    serverSyncTimestamp INTEGER NOT NULL\n                )\n                ");
            database.execSQL("\n                INSERT INTO new_holeNoteSyncState (id, localSyncTimestamp, maxSyncTimestamp, serverSyncTimestamp) \n                SELECT id, lastSyncTimestamp, maxSyncTimestamp, -1 FROM holeNoteSyncState\n                ");
            database.execSQL("DROP TABLE holeNoteSyncState");
            database.execSQL("ALTER TABLE new_holeNoteSyncState RENAME TO holeNoteSyncState");

            database.execSQL("\n                CREATE TABLE new_playerSyncState (\n                    id INTEGER NOT NULL PRIMARY KEY,\n                    localSyncTimestamp INTEGER NOT NULL,\n                    maxSyncTimestamp INTEGER NOT NULL,\n                    serverSyncTimestamp INTEGER NOT NULL\n                )\n                ");
            database.execSQL("\n                INSERT INTO new_playerSyncState (id, localSyncTimestamp, maxSyncTimestamp, serverSyncTimestamp) \n                SELECT id, lastSyncTimestamp, maxSyncTimestamp, -1 FROM playerSyncState\n                ");
            database.execSQL("DROP TABLE playerSyncState");
            database.execSQL("ALTER TABLE new_playerSyncState RENAME TO playerSyncState");
        }
    }

    static final class Migration3To4 extends Migration {
        Migration3To4() {
            super(3, 4);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // refresh_token and its expiry are the only nullable data columns; the access token,
            // its expiry and client_id must always be present.
            database.execSQL("CREATE TABLE IF NOT EXISTS `authentication` (`id` INTEGER NOT NULL, `access_token` TEXT NOT NULL, `access_token_expire_at` INTEGER NOT NULL, `refresh_token` TEXT, `refresh_token_expire_at` INTEGER, `client_id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        }
    }

    static final class Migration4To5 extends Migration {
        Migration4To5() {
            super(4, 5);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite needs a default to add a NOT NULL column, and DEFAULT 0 gives every existing
            // round 0 in both new columns.
            database.execSQL("ALTER TABLE `rounds` ADD COLUMN `isCompetitionMode` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE `rounds` ADD COLUMN `competitionModeUpdate` INTEGER NOT NULL DEFAULT 0");
        }
    }

    static final class Migration5To6 extends Migration {
        Migration5To6() {
            super(5, 6);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Starts empty; Migration9To10 later copies its rows into sync_state as id 1 and drops
            // this table.
            database.execSQL("\n                CREATE TABLE preferencesSyncState (\n                    id INTEGER NOT NULL PRIMARY KEY,\n                    localSyncTimestamp INTEGER NOT NULL,\n                    maxSyncTimestamp INTEGER NOT NULL,\n                    serverSyncTimestamp INTEGER NOT NULL\n                )\n                ");
        }
    }

    static final class Migration6To7 extends Migration {
        Migration6To7() {
            super(6, 7);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The primary key allows at most one distance row per shot, and the foreign key
            // declares a cascade on delete from shots.
            database.execSQL(""
                    .concat("CREATE TABLE IF NOT EXISTS `shot_distance` (")
                    .concat("`shot_id` TEXT NOT NULL, ")
                    .concat("`distance` INTEGER, ")
                    .concat("PRIMARY KEY(`shot_id`), ")
                    .concat("FOREIGN KEY(`shot_id`) ")
                    .concat("REFERENCES `shots`(`uuid`) ")
                    .concat("ON UPDATE NO ACTION ON DELETE CASCADE )")
            );

            // One-element output buffer reused for every row; Location.distanceBetween writes the
            // distance in metres into index 0, overwriting the previous shot's value.
            float[] distance = {0};
            // Compiled once and rebound for each row, so the loop runs one prepared INSERT per
            // qualifying shot instead of parsing the SQL each time.
            SupportSQLiteStatement _statement = database.compileStatement(""
                    .concat("\n                ")
                    .concat("INSERT INTO `shot_distance` (shot_id, distance)")
                    .concat("\n                ")
                    .concat("VALUES (?, ?)")
                    .concat("\n            ")
            );

            // Selects shots of roundPlayers rows whose playerUUID is the literal "me", limited to
            // the three rounds with the latest started_at_date in the whole rounds table; shots in
            // older rounds get no shot_distance row. Column 0 is the shot uuid, and columns 1 to 4
            // are initial lat, initial lng, final lat and final lng.
            final Cursor shotsToCalculate = database.query("\n                SELECT shots.uuid,\n                        shots.initial_location_lat, \n                        shots.initial_location_lng, \n                        shots.final_location_lat, \n                        shots.final_location_lng\n                FROM shots\n                    INNER JOIN shotTrails ON shots.shotTrailsId = shotTrails.id\n                    INNER JOIN roundPlayers ON shotTrails.roundPlayerUuid = roundPlayers.uuid\n                        AND roundPlayers.playerUUID = \"me\"\n                    WHERE roundPlayers.roundUuid IN (\n                        SELECT rounds.uuid\n                        FROM rounds\n                        ORDER BY rounds.started_at_date DESC\n                        LIMIT 3\n                    ) \n            ");

            boolean insertDistance;
            try {
            // moveToNext returns false at once on an empty result, so if there are no matching
            // shots, nothing is inserted.
            while (shotsToCalculate.moveToNext()) {
                ArrayList<Boolean> nullColumns = new ArrayList<>();
                // Checks columns 1 to 4 inclusive, the coordinate columns, and leaves the uuid at
                // index 0 out.
                for (int i = 1; i <= 4; i++) {
                    nullColumns.add(shotsToCalculate.isNull(i));
                }

                // The distance is stored only when none of the four coordinates is null.
                insertDistance = !nullColumns.contains(Boolean.TRUE);

                if (insertDistance) {
                    // The argument order is the start point from columns 1 and 2, then the end
                    // point from columns 3 and 4.
                    float shotDistance = distanceMeters(distance,
                            shotsToCalculate.getDouble(1),
                            shotsToCalculate.getDouble(2),
                            shotsToCalculate.getDouble(3),
                            shotsToCalculate.getDouble(4));

                    // The float is truncated toward zero, not rounded, before binding: a computed
                    // 152.8 m is stored as 152.
                    bindShotDistance(_statement, shotsToCalculate.getString(0), (int) shotDistance);
                }
            }
            } finally {
                // Runs whether or not an insert throws, so both the cursor and the compiled
                // statement are released; any exception still propagates out of migrate
                // afterwards.
                shotsToCalculate.close();
                closeStatement(_statement);
            }
        }

        /**
         * Swallows the IOException that close declares, so closing inside the finally block never
         * replaces an exception already thrown by the loop.
         */
        private static void closeStatement(SupportSQLiteStatement _stmt) {
            try {
                _stmt.close();
            } catch (IOException ignore) {
            }
        }

        /**
         * Fills the caller's buffer and returns its first element, the distance in metres between
         * the two points; because the caller supplies the buffer, no array is allocated per row.
         */
        private static float distanceMeters(float[] distance, double l1_lat, double l1_lng, double l2_lat, double l2_lng) {
            Location.distanceBetween(l1_lat, l1_lng, l2_lat, l2_lng, distance);
            return kotlin.collections.ArraysKt.first(distance);
        }

        /**
         * Binding replaces whatever value the previous row left at that index, so no clearing is
         * needed between inserts; each call runs the insert exactly once.
         */
        private static void bindShotDistance(SupportSQLiteStatement _stmt,
                                             String id,
                                             int distance) {
            _stmt.bindString(1, id);
            _stmt.bindLong(2, distance);
            _stmt.executeInsert();
        }
    }

    static final class Migration7To8 extends Migration {
        Migration7To8() {
            super(7, 8);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Both new flags default to 0 for existing rounds, which satisfies NOT NULL without
            // touching the rows.
            database.execSQL("ALTER TABLE `rounds` ADD COLUMN `useForHandicap` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE `rounds` ADD COLUMN `pcc` INTEGER NOT NULL DEFAULT 0");
        }
    }

    static final class Migration8To9 extends Migration {
        Migration8To9() {
            super(8, 9);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Rebuilds userSyncState so that it holds three sync counters alongside lastSyncDate.
            database.execSQL("\n                CREATE TABLE new_userSyncState (\n                    id INTEGER NOT NULL PRIMARY KEY,\n                    lastSyncDate INTEGER NOT NULL,\n                    localSyncTimestamp INTEGER NOT NULL,\n                    maxSyncTimestamp INTEGER NOT NULL,\n                    serverSyncTimestamp INTEGER NOT NULL\n                )\n                ");
            // Existing rows keep their id and lastSyncDate, while the new columns start at local
            // -1, max 0 and server -1 whatever the previous state was.
            database.execSQL("\n                INSERT INTO new_userSyncState (id, lastSyncDate, localSyncTimestamp, maxSyncTimestamp, serverSyncTimestamp) \n                SELECT id, lastSyncDate, -1, 0, -1 FROM userSyncState\n                ");
            database.execSQL("DROP TABLE userSyncState");
            database.execSQL("ALTER TABLE new_userSyncState RENAME TO userSyncState");
        }
    }

    static final class Migration9To10 extends Migration {
        Migration9To10() {
            super(9, 10);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Splits the old user table: preferences go to user_preferences and profile fields go
            // to user_new, while the two sync-state tables merge into sync_state as fixed rows.
            database.execSQL("\n                CREATE TABLE IF NOT EXISTS `user_preferences` (\n                    `id` INTEGER NOT NULL,\n                    `measurement_system` TEXT,\n                    `prefers_watch_gps` INTEGER NOT NULL,\n                    `smart_target` TEXT NOT NULL, \n                    `hole_tracking` TEXT NOT NULL,\n                    `last_edition_timestamp` INTEGER NOT NULL,\n                    PRIMARY KEY(`id`))");
            database.execSQL("\n                CREATE TABLE IF NOT EXISTS `sync_state` (\n                    `id` INTEGER NOT NULL,\n                    `backend_last_edition_timestamp` INTEGER NOT NULL,\n                    `watchlink_sync_counter` INTEGER NOT NULL,\n                    `local_counter` INTEGER NOT NULL,\n                    `backend_sync_counter` INTEGER NOT NULL,\n                     PRIMARY KEY(`id`))");
            database.execSQL("\n                CREATE TABLE IF NOT EXISTS `user_new` (\n                    `id` INTEGER NOT NULL, \n                    `email` TEXT NOT NULL, \n                    `first_name` TEXT NOT NULL, \n                    `last_name` TEXT NOT NULL, \n                    `gender` TEXT NOT NULL, \n                    `birth_date` TEXT NOT NULL, \n                    `country_code` TEXT NOT NULL, \n                    `handicap_index` REAL, \n                    `has_newsletter_subscription` INTEGER NOT NULL, \n                    `picture_uuid` TEXT, \n                    `last_edition_timestamp` INTEGER NOT NULL, \n                    `picture_last_edition_timestamp` INTEGER NOT NULL, \n                    `amplitude_identifier` TEXT NOT NULL, \n                    `crashlytics_identifier` TEXT NOT NULL, \n                    PRIMARY KEY(`id`))");
            // Row id 0 of sync_state holds the user sync data, with renames: lastSyncDate becomes
            // backend_last_edition_timestamp, localSyncTimestamp becomes local_counter,
            // maxSyncTimestamp becomes watchlink_sync_counter, and serverSyncTimestamp becomes
            // backend_sync_counter.
            database.execSQL("\n                INSERT INTO sync_state (id, backend_last_edition_timestamp, local_counter, watchlink_sync_counter, backend_sync_counter) \n                    SELECT 0, lastSyncDate, localSyncTimestamp, maxSyncTimestamp, serverSyncTimestamp\n                    FROM userSyncState\n            ");
            // Row id 1 holds the preference sync data, with backend_last_edition_timestamp set to
            // -1 because preferencesSyncState has no date column to carry over.
            database.execSQL("\n                INSERT INTO sync_state (id, backend_last_edition_timestamp, local_counter, watchlink_sync_counter, backend_sync_counter) \n                    SELECT 1, -1, localSyncTimestamp, maxSyncTimestamp, serverSyncTimestamp\n                    FROM preferencesSyncState\n            ");
            // Each copied row is written with id 0 whatever its id was in user; the columns with
            // the preferences_ prefix map to the new snake_case names.
            database.execSQL("\n                INSERT INTO user_preferences (id, measurement_system, prefers_watch_gps, smart_target, hole_tracking, last_edition_timestamp) \n                    SELECT 0, preferences_measurementSystem, preferences_prefersWatchGPS, preferences_watchTarget, preferences_holeTracking, preferences_editionDate\n                    FROM user\n            ");
            database.execSQL("\n                INSERT INTO user_new (id, email, first_name, last_name, gender, birth_date, country_code, handicap_index, has_newsletter_subscription, picture_uuid, last_edition_timestamp, picture_last_edition_timestamp, amplitude_identifier, crashlytics_identifier) \n                    SELECT 0, email, firstName, lastName, gender, birthdate, countryCode, handicapIndex, isNewsletterSubscriber, pictureUUID, editionDate, pictureEditionDate, amplitudeIdentifier, crashlyticsIdentifier\n                    FROM user\n            ");
            // The drops come after all four copies have read their sources, and the rename comes
            // last so that user_new can take the freed name user.
            database.execSQL("DROP TABLE user");
            database.execSQL("DROP TABLE userSyncState");
            database.execSQL("DROP TABLE preferencesSyncState");
            database.execSQL("ALTER TABLE user_new RENAME TO user");
        }
    }

    static final class Migration10To11 extends Migration {
        Migration10To11() {
            super(10, 11);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Moves handicap, picture and analytics identifiers out of user into user_profile; the
            // timestamp values are copied unchanged into columns now named with _in_millis.
            database.execSQL("\n                CREATE TABLE user_profile (\n                    `id` INTEGER NOT NULL,\n                    `last_edition_timestamp_in_millis` INTEGER NOT NULL, \n                    `handicap_index` REAL,\n                    `picture_uuid` TEXT,\n                    `picture_last_edition_timestamp_in_millis` INTEGER NOT NULL, \n                    `amplitude_identifier` TEXT NOT NULL, \n                    `crashlytics_identifier` TEXT NOT NULL,\n                    PRIMARY KEY(`id`)\n                )\n                ");

            database.execSQL("\n                CREATE TABLE IF NOT EXISTS `user_new` (\n                    `id` INTEGER NOT NULL, \n                    `email` TEXT NOT NULL, \n                    `first_name` TEXT NOT NULL, \n                    `last_name` TEXT NOT NULL, \n                    `gender` TEXT NOT NULL, \n                    `birth_date` TEXT NOT NULL, \n                    `country_code` TEXT NOT NULL, \n                    `has_newsletter_subscription` INTEGER NOT NULL, \n                    `last_edition_timestamp` INTEGER NOT NULL, \n                    PRIMARY KEY(`id`))");

            // Both copies read the same user rows, so they must run before the DROP below; the
            // profile row is keyed 0 whatever the source id was.
            database.execSQL("\n                INSERT INTO user_profile (id, last_edition_timestamp_in_millis, handicap_index, picture_uuid, picture_last_edition_timestamp_in_millis, amplitude_identifier, crashlytics_identifier) \n                    SELECT 0, last_edition_timestamp, handicap_index, picture_uuid, picture_last_edition_timestamp, amplitude_identifier, crashlytics_identifier\n                    FROM user\n            ");
            database.execSQL("\n                INSERT INTO user_new (id, email, first_name, last_name, gender, birth_date, country_code, has_newsletter_subscription, last_edition_timestamp) \n                    SELECT 0, email, first_name, last_name, gender, birth_date, country_code, has_newsletter_subscription, last_edition_timestamp\n                    FROM user\n            ");
            database.execSQL("DROP TABLE user");
            database.execSQL("ALTER TABLE user_new RENAME TO user");
        }
    }

    static final class Migration11To12 extends Migration {
        Migration11To12() {
            super(11, 12);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The rebuild relaxes NOT NULL on every column except id, email and
            // last_edition_timestamp, so later writes may leave the others null.
            database.execSQL("\n                CREATE TABLE IF NOT EXISTS `user_new` (\n                    `id` INTEGER NOT NULL, \n                    `email` TEXT NOT NULL, \n                    `first_name` TEXT,\n                    `last_name` TEXT, \n                    `gender` TEXT, \n                    `birth_date` TEXT, \n                    `country_code` TEXT, \n                    `has_newsletter_subscription` INTEGER, \n                    `last_edition_timestamp` INTEGER NOT NULL, \n                    PRIMARY KEY(`id`)\n                )\n                ");

            // Unlike the earlier rebuilds, ids are copied from the source rather than forced to 0.
            database.execSQL("\n                INSERT INTO user_new (id, email, first_name, last_name, gender, birth_date, country_code, has_newsletter_subscription, last_edition_timestamp) \n                    SELECT id, email, first_name, last_name, gender, birth_date, country_code, has_newsletter_subscription, last_edition_timestamp\n                    FROM user\n            ");
            // Gender codes are normalised: m becomes M, f becomes F and u becomes O; any other
            // stored value, including ones already in upper case, is left as it is.
            database.execSQL("UPDATE user_new SET gender='M' WHERE gender='m'");
            database.execSQL("UPDATE user_new SET gender='F' WHERE gender='f'");
            database.execSQL("UPDATE user_new SET gender='O' WHERE gender='u'");

            database.execSQL("DROP TABLE user");
            database.execSQL("ALTER TABLE user_new RENAME TO user");
        }
    }

    static final class Migration12To13 extends Migration {
        Migration12To13() {
            super(12, 13);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // list_sync_state starts empty; only item_sync_state receives data in this step.
            database.execSQL("\n                CREATE TABLE IF NOT EXISTS `list_sync_state` (\n                    `id` INTEGER NOT NULL,\n                    `watchlink_sync_counter` INTEGER NOT NULL,\n                    `local_counter` INTEGER NOT NULL,\n                    `backend_sync_counter` INTEGER NOT NULL,\n                     PRIMARY KEY(`id`))");

            database.execSQL("\n                CREATE TABLE IF NOT EXISTS `item_sync_state` (\n                    `id` INTEGER NOT NULL,\n                    `backend_last_edition_timestamp` INTEGER NOT NULL,\n                    `watchlink_last_edition_timestamp` INTEGER NOT NULL,\n                    `local_last_edition_timestamp` INTEGER NOT NULL,\n                     PRIMARY KEY(`id`))");

            // Keeps each sync_state id and its backend timestamp, while the watchlink and local
            // timestamps restart at 0. The three counter columns of sync_state are not carried
            // over, and they disappear with the drop below.
            database.execSQL("\n                INSERT INTO item_sync_state (id, backend_last_edition_timestamp, watchlink_last_edition_timestamp, local_last_edition_timestamp) \n                    SELECT id, backend_last_edition_timestamp, 0, 0\n                    FROM sync_state\n            ");
            database.execSQL("DROP TABLE sync_state");
        }
    }

    static final class Migration13To14 extends Migration {
        Migration13To14() {
            super(13, 14);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite refuses ADD COLUMN NOT NULL without a non-null default, so every existing
            // user row receives the default value.
            database.execSQL("\n                ALTER TABLE `user` ADD COLUMN `uuid` TEXT NOT NULL DEFAULT \"\"\n            ");
        }
    }

    static final class Migration14To15 extends Migration {
        Migration14To15() {
            super(14, 15);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("\n                CREATE TABLE IF NOT EXISTS `watch_info` (\n                    `id` INTEGER NOT NULL,\n                    `serial_number` TEXT NOT NULL,\n                    `sku` TEXT NOT NULL,\n                    `app_version_name` TEXT NOT NULL,\n                    `last_edition_timestamp` INTEGER NOT NULL,\n                    PRIMARY KEY(`id`)\n                ) \n            ");

            // Unlike the earlier steps, this one also reads app state outside the database: the
            // default SharedPreferences of the running application instance.
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(
                    WelraTixGolfApp.Companion.getInstance()
            );

            // A null result skips both the import and the removal of the preference entry below.
            String watchInfoJson = SharedPreferencesKt.getStringOrNull(preferences, "watch_info");

            if (watchInfoJson != null) {
                try {
                    // Gson takes the target type from the token subclass declared at the end of
                    // this class.
                    Type type = new WatchInfoTypeToken().getType();

                    WatchInfo watchInfo = new Gson().fromJson(watchInfoJson, type);

                    // The stamp is set one day in the past: with now at 1,000,000,000 ms, the
                    // stored value is 1,000,000,000 minus 86,400,000, which gives 913,600,000.
                    final long lastEditionTimestamp = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1);

                    // Writes a single row keyed 0, with each watch field converted to text by
                    // String.valueOf before it is bound to a placeholder.
                    database.execSQL("\n                        INSERT INTO `watch_info` (`id`, `serial_number`, `sku` , `app_version_name`, `last_edition_timestamp`)\n                             VALUES (0, ?, ?, ?, ?)\n                    ",
                            new Object[]{
                                    String.valueOf(watchInfo.getSerialNumber()),
                                    String.valueOf(watchInfo.getSku()),
                                    String.valueOf(watchInfo.getAppVersionName()),
                                    lastEditionTimestamp
                            });

                } catch (Throwable ignore) {
                }

                // Reached even when parsing or the insert threw, because the catch above swallows
                // every Throwable, so the stored JSON is removed whether or not the row was
                // written.
                SharedPreferences.Editor editor = preferences.edit();
                editor.remove("watch_info");
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, without reporting success or failure.
                editor.apply();
            }
        }

        /**
         * The empty subclass lets Gson read WatchInfo from the generic superclass at runtime.
         */
        private static final class WatchInfoTypeToken extends TypeToken<WatchInfo> {
        }
    }
}
