/*
 * Defines the app's SQLite schema of twenty-four tables for rounds, players, holes, shots, clubs,
 * hole notes, account data, sync bookkeeping and watch details, and hands out one lazily built DAO
 * per table group. Room calls createOpenHelper to get a helper whose delegate creates the tables
 * on a new file, drops them on a destructive migration, turns on foreign keys at every open and
 * checks the live schema after create or migration. createInvalidationTracker registers the same
 * table names for change tracking, and clearAllTables empties every table in one transaction. Each
 * DAO getter caches its instance in a volatile field and locks on this database.
 */
package com.obnonia.androidapp.model;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import auth.database.AuthenticationDao;
import auth.database.AuthenticationDaoImpl;
import app.data.user.UserDao;
import app.data.user.UserDaoImpl;
import app.data.preferences.local.PreferencesDao;
import app.data.preferences.local.PreferencesDaoImpl;
import app.userprofile.entity.UserProfileDao;
import app.userprofile.entity.UserProfileDaoImpl;
import app.round.club.ClubDistanceDao;
import app.round.club.ShotDistanceDaoImpl;
import sync.state.SyncStateDao;
import sync.state.SyncStateDaoImpl;
import app.watch.cache.dao.WatchInfoDao;
import app.watch.cache.dao.WatchInfoDaoImpl;
import com.obnonia.androidapp.model.dao.ClubDao;
import com.obnonia.androidapp.model.dao.ClubDaoImpl;
import com.obnonia.androidapp.model.dao.ClubSyncDao;
import com.obnonia.androidapp.model.dao.ClubSyncDaoImpl;
import com.obnonia.androidapp.model.dao.ClubSyncHelper;
import com.obnonia.androidapp.model.dao.ClubSyncStateDao;
import com.obnonia.androidapp.model.dao.CompleteRoundRepository;
import com.obnonia.androidapp.model.dao.HoleNoteDao;
import com.obnonia.androidapp.model.dao.HoleNoteRoomDao;
import com.obnonia.androidapp.model.dao.RoundDao2;
import com.obnonia.androidapp.model.dao.HoleNoteSyncDaoImpl;
import com.obnonia.androidapp.model.dao.HoleNoteSyncManager;
import com.obnonia.androidapp.model.dao.RoomHoleNoteSyncManager;
import com.obnonia.androidapp.model.dao.PlayerDao;
import com.obnonia.androidapp.model.dao.PlayerDaoImpl;
import com.obnonia.androidapp.model.dao.PlayerSyncDao;
import com.obnonia.androidapp.model.dao.PlayerSyncDaoImpl;
import com.obnonia.androidapp.model.dao.PlayerSyncManager;
import com.obnonia.androidapp.model.dao.PlayerSyncDaoImpl2;
import com.obnonia.androidapp.model.dao.RoundDao;
import com.obnonia.androidapp.model.dao.RoundDaoImpl;
import com.obnonia.androidapp.model.dao.RoundDaoImpl2;
import com.obnonia.androidapp.model.dao.RoundPlayerDao;
import com.obnonia.androidapp.model.dao.RoundPlayerDaoBase;
import com.obnonia.androidapp.model.dao.RoundPlayerHoleDao;
import com.obnonia.androidapp.model.dao.RoundPlayerHoleDaoImpl;
import com.obnonia.androidapp.model.dao.RoundSyncDao;
import com.obnonia.androidapp.model.dao.RoundSyncDaoImpl;
import com.obnonia.androidapp.model.dao.SyncStateManager;
import com.obnonia.androidapp.model.dao.RoundSyncStateDaoImpl;
import com.obnonia.androidapp.model.dao.ShotDao;
import com.obnonia.androidapp.model.dao.ShotDaoImpl;
import com.obnonia.androidapp.model.dao.ShotTrailRoomDao;
import com.obnonia.androidapp.model.dao.TrailDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete subclass of AppDatabase that implements its abstract DAO getters; every DAO built here
 * receives this instance in its constructor, so all of them share one open helper and one
 * invalidation tracker.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is assigned at most once, inside synchronized(this) in its
   * getter; volatile makes the fully built DAO visible to threads that read it on the unlocked
   * fast path without taking the lock.
   */
  private volatile RoundSyncDao roundSyncDao;

  /**
   * Typed as SyncStateManager; getRoundSyncStateDao fills it with a RoundSyncStateDaoImpl, so
   * callers only see the SyncStateManager interface.
   */
  private volatile SyncStateManager roundSyncStateDao;

  /**
   * Typed as RoundPlayerDaoBase; getRoundPlayerDao stores an instance of RoundPlayerDao here.
   */
  private volatile RoundPlayerDaoBase roundPlayerDao;

  /**
   * Filled with a RoundPlayerHoleDaoImpl by getRoundPlayerHoleDao.
   */
  private volatile RoundPlayerHoleDao roundPlayerHoleDao;

  /**
   * Filled with a ShotDaoImpl by getShotDao.
   */
  private volatile ShotDao shotDao;

  /**
   * Typed as TrailDao; getShotTrailDao fills it with a ShotTrailRoomDao.
   */
  private volatile TrailDao shotTrailDao;

  /**
   * Typed as ClubDistanceDao; getClubDistanceDao fills it with a ShotDistanceDaoImpl.
   */
  private volatile ClubDistanceDao clubDistanceDao;

  /**
   * Filled with a RoundDaoImpl2 by getRoundDao, an object separate from the one held in
   * completeRoundRepository.
   */
  private volatile RoundDao roundDao;

  /**
   * Filled with a RoundDaoImpl by getCompleteRoundRepository, so the two round-related fields
   * never hold the same object.
   */
  private volatile CompleteRoundRepository completeRoundRepository;

  /**
   * Filled with a PlayerSyncDaoImpl by getPlayerSyncDao.
   */
  private volatile PlayerSyncDao playerSyncDao;

  /**
   * Typed as PlayerSyncManager; getPlayerSyncStateDao fills it with a PlayerSyncDaoImpl2.
   */
  private volatile PlayerSyncManager playerSyncStateDao;

  /**
   * Filled with a PlayerDaoImpl by getPlayerDao.
   */
  private volatile PlayerDao playerDao;

  /**
   * Filled with a ClubSyncDaoImpl by getClubSyncDao.
   */
  private volatile ClubSyncDao clubSyncDao;

  /**
   * Typed as ClubSyncHelper; getClubSyncStateDao fills it with a ClubSyncStateDao.
   */
  private volatile ClubSyncHelper clubSyncStateDao;

  /**
   * Filled with a ClubDaoImpl by getClubDao.
   */
  private volatile ClubDao clubDao;

  /**
   * Typed as RoundDao2; getHoleNoteSyncDao fills it with a HoleNoteSyncDaoImpl.
   */
  private volatile RoundDao2 holeNoteSyncDao;

  /**
   * Typed as HoleNoteSyncManager; getHoleNoteSyncStateDao fills it with a RoomHoleNoteSyncManager.
   */
  private volatile HoleNoteSyncManager holeNoteSyncStateDao;

  /**
   * Typed as HoleNoteDao; getHoleNoteDao fills it with a HoleNoteRoomDao.
   */
  private volatile HoleNoteDao holeNoteDao;

  /**
   * The account, preference, profile, watch, authentication and sync-state DAOs below each come
   * from their own package, and each getter builds the matching Impl class.
   */
  private volatile UserDao userDao;

  private volatile PreferencesDao preferencesDao;

  private volatile UserProfileDao userProfileDao;

  private volatile WatchInfoDao watchInfoDao;

  private volatile AuthenticationDao authenticationDao;

  /**
   * Filled with a SyncStateDaoImpl by getSyncStateDao.
   */
  private volatile SyncStateDao syncStateDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No table in this schema is an FTS table backed by a shadow content table, so no shadow-table
    // mapping is needed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // No database views are declared, so no view has to be resolved into the tables it reads from.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker only knows the tables listed here, so a table added to createAllTables must also
    // be added to this list, or observers could not be registered for it; the list holds the same
    // twenty-four names that clearAllTables deletes and dropAllTables drops.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "rounds","roundSync","roundSyncState","roundPlayers","roundPlayerHole","shots","shotTrails","shot_distance","players","playerSync","playerSyncState","club","clubSync","clubSyncState","hole_note","holeNoteSync","holeNoteSyncState","user","user_preferences","user_profile","list_sync_state","item_sync_state","authentication","watch_info");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the database builder allowed main-thread queries, because
    // deleting every row and then vacuuming can block for a long time.
    super.assertNotMainThread();
    // Asking the open helper for the writable database also opens the file and runs the onOpen
    // callback below if the database was not open yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Before Lollipop foreign keys are switched off instead of deferred.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    // The finally block runs whether or not a DELETE throws, so the transaction is always ended
    // and, on older devices, foreign keys are always switched back on.
    try {
      if (!_supportsDeferForeignKeys) {
        // Runs before beginTransaction because SQLite ignores a change to foreign_keys while a
        // transaction is open; with enforcement off no cascade fires, and each DELETE below clears
        // only its own table.
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // All DELETEs share one transaction, so readers never see a half-cleared database and a
      // failure midway rolls every table back.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Deferral only delays checks, it does not stop ON DELETE CASCADE: deleting rounds at once
      // removes each round's roundPlayers rows, then their roundPlayerHole and shotTrails rows,
      // then those trails' shots and shot_distance rows. The later DELETE statements for those
      // tables then find them already empty and remove nothing.
      _db.execSQL("DELETE FROM `rounds`");
      // rounds.uuid points at roundSync.uuid, and rounds is already empty here, so clearing
      // roundSync leaves no round without its parent.
      _db.execSQL("DELETE FROM `roundSync`");
      _db.execSQL("DELETE FROM `roundSyncState`");
      _db.execSQL("DELETE FROM `roundPlayers`");
      _db.execSQL("DELETE FROM `roundPlayerHole`");
      _db.execSQL("DELETE FROM `shots`");
      _db.execSQL("DELETE FROM `shotTrails`");
      _db.execSQL("DELETE FROM `shot_distance`");
      // players rows point at playerSync by uuid and club rows point at clubSync by clubKey; since
      // every table is emptied in the same transaction, the deferred check at commit finds no
      // child whose parent is gone.
      _db.execSQL("DELETE FROM `players`");
      _db.execSQL("DELETE FROM `playerSync`");
      _db.execSQL("DELETE FROM `playerSyncState`");
      _db.execSQL("DELETE FROM `club`");
      _db.execSQL("DELETE FROM `clubSync`");
      _db.execSQL("DELETE FROM `clubSyncState`");
      // hole_note has no foreign key to holeNoteSync, so each of those two tables is cleared only
      // by its own DELETE.
      _db.execSQL("DELETE FROM `hole_note`");
      _db.execSQL("DELETE FROM `holeNoteSync`");
      _db.execSQL("DELETE FROM `holeNoteSyncState`");
      // The tables from user onward have no foreign keys at all, so their position in this list
      // has no effect.
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `user_preferences`");
      _db.execSQL("DELETE FROM `user_profile`");
      _db.execSQL("DELETE FROM `list_sync_state`");
      _db.execSQL("DELETE FROM `item_sync_state`");
      _db.execSQL("DELETE FROM `authentication`");
      _db.execSQL("DELETE FROM `watch_info`");
      // Reached only if every DELETE succeeded; if it is skipped, endTransaction rolls back and
      // all tables keep their rows.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back depending on whether setTransactionSuccessful ran; any deferred
      // foreign-key check is made at this commit.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Switched back on outside the transaction, where SQLite accepts the change, so later work
        // on this connection is checked again.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // Forces a full WAL checkpoint so the pages changed by the deletes are written back into the
      // main database file before VACUUM; the returned cursor is closed at once because only the
      // side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when the caller still has an outer
      // transaction open.
      if (!_db.inTransaction()) {
        // Rebuilds the database file so the space freed by the deletes is given back instead of
        // staying as free pages.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate is built with schema version 15; RoomOpenHelper compares it with the version
    // stored in the file to choose between createAllTables, a migration or a destructive rebuild.
    // The two strings passed after the delegate are the identity hash that createAllTables writes
    // and a legacy hash Room also accepts when it checks the stored value.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(15) {
      // Runs only when the file has no schema yet; IF NOT EXISTS keeps each statement from failing
      // on a table or index that already exists.
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // rounds.uuid is both the primary key and a foreign key to roundSync.uuid, so a roundSync
        // row with the same uuid must exist before a round is inserted, and deleting that
        // roundSync row cascades to the round and to everything under it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `rounds` (`uuid` TEXT NOT NULL, `courseUpdatedDate` INTEGER, `courseUUID` TEXT, `game` TEXT, `scoring` TEXT, `currentHoleNumber` INTEGER, `eventName` TEXT, `handicapSystemIdentifier` TEXT NOT NULL, `isCompetitionMode` INTEGER NOT NULL, `useForHandicap` INTEGER NOT NULL, `pcc` INTEGER NOT NULL, `simulatedIndexNumber` REAL, `playedHolesCount` INTEGER, `shotsCount` INTEGER, `userInfoData` TEXT, `primaryPlayerHolesCount` INTEGER NOT NULL, `primaryPlayerGrossScore` INTEGER, `scoringSystemUpdate` INTEGER, `eventNameUpdate` INTEGER, `roundPlayersUpdate` INTEGER, `competitionModeUpdate` INTEGER NOT NULL, `clubIntlName` TEXT, `clubLocalName` TEXT, `courseIntlName` TEXT, `courseLocalName` TEXT, `started_at_date` INTEGER, `started_at` INTEGER, `finished_at_date` INTEGER, `finished_at` INTEGER, PRIMARY KEY(`uuid`), FOREIGN KEY(`uuid`) REFERENCES `roundSync`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Unique index on the primary-key column; it has to be kept in step with the index set in
        // onValidateSchema, which compares indices as well as columns.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_rounds_uuid` ON `rounds` (`uuid`)");
        // Parent of rounds; it holds only the uuid and a required sync timestamp, and has no
        // foreign keys of its own.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `roundSync` (`uuid` TEXT NOT NULL, `syncTimestamp` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        // Same four-column layout as playerSyncState, clubSyncState and holeNoteSyncState: an
        // integer id key that is not autoincremented plus three required timestamps.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `roundSyncState` (`id` INTEGER NOT NULL, `localSyncTimestamp` INTEGER NOT NULL, `maxSyncTimestamp` INTEGER NOT NULL, `serverSyncTimestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Each roundPlayers row belongs to one round through roundUUID and is removed with that
        // round; the tee_ columns keep the tee details in this same row rather than in a separate
        // table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `roundPlayers` (`firstName` TEXT, `lastName` TEXT, `pictureUUID` TEXT, `email` TEXT, `handicapIndex` REAL NOT NULL, `hasCustomHandicapIndex` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `roundUUID` TEXT NOT NULL, `playerUUID` TEXT NOT NULL, `position` INTEGER NOT NULL, `date` INTEGER NOT NULL, `scoringInfoEditionDate` INTEGER NOT NULL, `tee_name` TEXT NOT NULL, `tee_hexColor` TEXT, `tee_ladiesTee` INTEGER NOT NULL, `tee_sss` REAL NOT NULL, `tee_slope` REAL NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`roundUUID`) REFERENCES `rounds`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Non-unique index on roundUUID so looking up a round's players, and the cascade from
        // rounds, do not scan the whole table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_roundPlayers_roundUUID` ON `roundPlayers` (`roundUUID`)");
        // id uses AUTOINCREMENT, so SQLite never hands out an id again even after rows are
        // deleted; roundPlayerUUID is nullable, and a NULL value passes the foreign-key check
        // without pointing at any player.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `roundPlayerHole` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `roundPlayerUUID` TEXT, `holeNumber` INTEGER, `par` INTEGER, `hcp` INTEGER, `normalHcp` INTEGER, `handicapStrokes` INTEGER, `scoreEditionDate` INTEGER, `strokes` INTEGER, `puttsNumber` INTEGER, `penalties` INTEGER, `fairwayHit` TEXT, `bunkerHit` INTEGER, FOREIGN KEY(`roundPlayerUUID`) REFERENCES `roundPlayers`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The unique pair keeps at most one row per player per hole: a second insert for the same
        // player and hole 7 is rejected. SQLite treats NULLs as distinct here, so rows whose
        // roundPlayerUUID or holeNumber is NULL are not limited by it.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_roundPlayerHole_roundPlayerUUID_holeNumber` ON `roundPlayerHole` (`roundPlayerUUID`, `holeNumber`)");
        // Every shot belongs to one shot trail through shotTrailsId and is removed with it; the
        // two initial coordinates are required while the two final ones may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shots` (`uuid` TEXT NOT NULL, `shotTrailsId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `editionDate` INTEGER NOT NULL, `clubKey` TEXT, `lie` INTEGER, `initial_location_lat` REAL NOT NULL, `initial_location_lng` REAL NOT NULL, `final_location_lat` REAL, `final_location_lng` REAL, PRIMARY KEY(`uuid`), FOREIGN KEY(`shotTrailsId`) REFERENCES `shotTrails`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on the child column so per-trail lookups and cascade deletes from shotTrails can
        // use it instead of scanning.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_shots_shotTrailsId` ON `shots` (`shotTrailsId`)");
        // The only foreign key in this schema with ON UPDATE CASCADE: if a roundPlayers uuid
        // changes, shotTrails rows follow it, while roundPlayerHole, the other child of
        // roundPlayers, is declared NO ACTION on update.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shotTrails` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `roundPlayerUUID` TEXT NOT NULL, `holeNumber` INTEGER NOT NULL, `date` INTEGER NOT NULL, FOREIGN KEY(`roundPlayerUUID`) REFERENCES `roundPlayers`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Index on roundPlayerUUID, the column the cascades from roundPlayers search by.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_shotTrails_roundPlayerUUID` ON `shotTrails` (`roundPlayerUUID`)");
        // shot_id is the primary key, so a shot has at most one distance row, and deleting the
        // shot deletes that row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shot_distance` (`shot_id` TEXT NOT NULL, `distance` INTEGER, PRIMARY KEY(`shot_id`), FOREIGN KEY(`shot_id`) REFERENCES `shots`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // players repeats the first six columns of roundPlayers; each player needs a playerSync
        // row with the same uuid and is removed when that row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `players` (`firstName` TEXT, `lastName` TEXT, `pictureUUID` TEXT, `email` TEXT, `handicapIndex` REAL NOT NULL, `hasCustomHandicapIndex` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `editionDate` INTEGER NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`uuid`) REFERENCES `playerSync`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // playerSync keeps two required timestamps per player and has no foreign keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `playerSync` (`uuid` TEXT NOT NULL, `syncTimestamp` INTEGER NOT NULL, `pictureSyncTimestamp` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        // Lets lookups and ordering by syncTimestamp use an index instead of a table scan.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_playerSync_syncTimestamp` ON `playerSync` (`syncTimestamp`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `playerSyncState` (`id` INTEGER NOT NULL, `localSyncTimestamp` INTEGER NOT NULL, `maxSyncTimestamp` INTEGER NOT NULL, `serverSyncTimestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // club rows are keyed by clubKey and need a clubSync row with the same key; distance may
        // be NULL while inBag is required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `club` (`clubKey` TEXT NOT NULL, `distance` REAL, `inBag` INTEGER NOT NULL, PRIMARY KEY(`clubKey`), FOREIGN KEY(`clubKey`) REFERENCES `clubSync`(`clubKey`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Parent of club, holding a required sync timestamp and edition date per clubKey.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `clubSync` (`clubKey` TEXT NOT NULL, `syncTimestamp` INTEGER NOT NULL, `editionDate` INTEGER NOT NULL, PRIMARY KEY(`clubKey`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `clubSyncState` (`id` INTEGER NOT NULL, `localSyncTimestamp` INTEGER NOT NULL, `maxSyncTimestamp` INTEGER NOT NULL, `serverSyncTimestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Unlike players and club, hole_note has no foreign key, so a note can exist without a
        // holeNoteSync row and stays when that row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hole_note` (`uuid` TEXT NOT NULL, `courseUuid` TEXT NOT NULL, `notes` TEXT NOT NULL, `greenLat` REAL NOT NULL, `greenLng` REAL NOT NULL, `editionDate` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `holeNoteSync` (`uuid` TEXT NOT NULL, `syncTimestamp` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        // Same kind of syncTimestamp index as on playerSync.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_holeNoteSync_syncTimestamp` ON `holeNoteSync` (`syncTimestamp`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `holeNoteSyncState` (`id` INTEGER NOT NULL, `localSyncTimestamp` INTEGER NOT NULL, `maxSyncTimestamp` INTEGER NOT NULL, `serverSyncTimestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // id is the primary key while uuid and email are required but not unique; the tables from
        // here on use snake_case column names.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `email` TEXT NOT NULL, `first_name` TEXT, `last_name` TEXT, `gender` TEXT, `birth_date` TEXT, `country_code` TEXT, `has_newsletter_subscription` INTEGER, `last_edition_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // smart_target and hole_tracking are required text, and measurement_system may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_preferences` (`id` INTEGER NOT NULL, `measurement_system` TEXT, `prefers_watch_gps` INTEGER NOT NULL, `smart_target` TEXT NOT NULL, `hole_tracking` TEXT NOT NULL, `last_edition_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The two identifier text columns and both edition timestamps are required; handicap_index
        // and picture_uuid may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_profile` (`id` INTEGER NOT NULL, `last_edition_timestamp_in_millis` INTEGER NOT NULL, `handicap_index` REAL, `picture_uuid` TEXT, `picture_last_edition_timestamp_in_millis` INTEGER NOT NULL, `amplitude_identifier` TEXT NOT NULL, `crashlytics_identifier` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Three required counters per id; no foreign key ties this table to any other.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `list_sync_state` (`id` INTEGER NOT NULL, `watchlink_sync_counter` INTEGER NOT NULL, `local_counter` INTEGER NOT NULL, `backend_sync_counter` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Required backend, watch-link and local edition timestamps per id, again without foreign
        // keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `item_sync_state` (`id` INTEGER NOT NULL, `backend_last_edition_timestamp` INTEGER NOT NULL, `watchlink_last_edition_timestamp` INTEGER NOT NULL, `local_last_edition_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // access_token, its expiry and client_id are required, while refresh_token and its expiry
        // may both be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `authentication` (`id` INTEGER NOT NULL, `access_token` TEXT NOT NULL, `access_token_expire_at` INTEGER NOT NULL, `refresh_token` TEXT, `refresh_token_expire_at` INTEGER, `client_id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // All four data columns besides id are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `watch_info` (`id` INTEGER NOT NULL, `serial_number` TEXT NOT NULL, `sku` TEXT NOT NULL, `app_version_name` TEXT NOT NULL, `last_edition_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Room's own bookkeeping table; it is not passed to the invalidation tracker, not cleared
        // by clearAllTables and not dropped by dropAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash in a single row with a fixed id; INSERT OR REPLACE
        // overwrites any earlier value, and on later opens RoomOpenHelper compares the stored hash
        // with the one given to its constructor to detect a schema that changed without a version
        // change.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '12f63a031e0985a2f48afaef83b0765c')");
      }

      // Called when Room falls back to destroying the old schema instead of migrating; IF EXISTS
      // lets it run on a file that lacks some of the tables.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Tables are dropped in the order they were created; no index is dropped separately
        // because SQLite drops a table's indices along with the table.
        _db.execSQL("DROP TABLE IF EXISTS `rounds`");
        _db.execSQL("DROP TABLE IF EXISTS `roundSync`");
        _db.execSQL("DROP TABLE IF EXISTS `roundSyncState`");
        _db.execSQL("DROP TABLE IF EXISTS `roundPlayers`");
        _db.execSQL("DROP TABLE IF EXISTS `roundPlayerHole`");
        _db.execSQL("DROP TABLE IF EXISTS `shots`");
        _db.execSQL("DROP TABLE IF EXISTS `shotTrails`");
        _db.execSQL("DROP TABLE IF EXISTS `shot_distance`");
        _db.execSQL("DROP TABLE IF EXISTS `players`");
        _db.execSQL("DROP TABLE IF EXISTS `playerSync`");
        _db.execSQL("DROP TABLE IF EXISTS `playerSyncState`");
        _db.execSQL("DROP TABLE IF EXISTS `club`");
        _db.execSQL("DROP TABLE IF EXISTS `clubSync`");
        _db.execSQL("DROP TABLE IF EXISTS `clubSyncState`");
        _db.execSQL("DROP TABLE IF EXISTS `hole_note`");
        _db.execSQL("DROP TABLE IF EXISTS `holeNoteSync`");
        _db.execSQL("DROP TABLE IF EXISTS `holeNoteSyncState`");
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `user_preferences`");
        _db.execSQL("DROP TABLE IF EXISTS `user_profile`");
        _db.execSQL("DROP TABLE IF EXISTS `list_sync_state`");
        _db.execSQL("DROP TABLE IF EXISTS `item_sync_state`");
        _db.execSQL("DROP TABLE IF EXISTS `authentication`");
        _db.execSQL("DROP TABLE IF EXISTS `watch_info`");
        // mCallbacks holds the callbacks added on the database builder and is null when none were
        // added, hence the check.
        if (mCallbacks != null) {
          // Each callback is told, in the order it was added, that the old data is gone; the size
          // is read once before the loop.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file; it does no schema work itself and only
      // notifies the registered callbacks.
      @Override
      protected void onCreate(final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open of the database file, whether it was just created, migrated or already
      // up to date.
      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // Stores this connection in the base class's mDatabase field before anything else, so the
        // base class can use it from here on.
        mDatabase = _db;
        // SQLite leaves foreign-key enforcement off for each new connection, so without this every
        // CASCADE declared in createAllTables would be ignored and orphaned child rows could
        // remain.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the invalidation tracker on this connection before callbacks run, so changes
        // they make to the registered tables are tracked.
        internalInitInvalidationTracker(_db);
        // User callbacks run last, so they see foreign keys enabled and the tracker ready.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Nothing needs to happen after migrations for this schema.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      // Called before migrations run.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Removes the triggers Room uses to keep FTS tables in sync with their content tables;
        // this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Runs after createAllTables or a migration; for each table in turn it builds the expected
      // TableInfo, reads the actual one from the file and returns a failed result at the first
      // mismatch, which makes Room stop opening and report the expected and found descriptions.
      // Tables later in the list are not checked once one fails.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Each Column takes the name, declared type, whether it is NOT NULL, its position in the
        // primary key with 0 for none, and a default value; the map is sized to the column count,
        // 29 here, matching the rounds DDL.
        final HashMap<String, TableInfo.Column> _columnsIGRound = new HashMap<String, TableInfo.Column>(29);
        // Primary-key position 1 marks uuid as the only key column; every other rounds column has
        // position 0.
        _columnsIGRound.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRound.put("courseUpdatedDate", new TableInfo.Column("courseUpdatedDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRound.put("courseUUID", new TableInfo.Column("courseUUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRound.put("game", new TableInfo.Column("game", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRound.put("scoring", new TableInfo.Column("scoring", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRound.put("currentHoleNumber", new TableInfo.Column("currentHoleNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRound.put("eventName", new TableInfo.Column("eventName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull true mirrors NOT NULL in the DDL; if an existing file had this column nullable,
        // the comparison fails and the database is not opened.
        _columnsIGRound.put("handicapSystemIdentifier", new TableInfo.Column("handicapSystemIdentifier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRound.put("isCompetitionMode", new TableInfo.Column("isCompetitionMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRound.put("useForHandicap", new TableInfo.Column("useForHandicap", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // pcc is a required INTEGER here; a file migrated without this column would read 28
        // columns against the 29 expected, equality fails and the result carries both
        // descriptions.
        _columnsIGRound.put("pcc", new TableInfo.Column("pcc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRound.put("simulatedIndexNumber", new TableInfo.Column("simulatedIndexNumber", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRound.put("playedHolesCount", new TableInfo.Column("playedHolesCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRound.put("shotsCount", new TableInfo.Column("shotsCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRound.put("userInfoData", new TableInfo.Column("userInfoData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRound.put("primaryPlayerHolesCount", new TableInfo.Column("primaryPlayerHolesCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRound.put("primaryPlayerGrossScore", new TableInfo.Column("primaryPlayerGrossScore", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRound.put("scoringSystemUpdate", new TableInfo.Column("scoringSystemUpdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRound.put("eventNameUpdate", new TableInfo.Column("eventNameUpdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRound.put("roundPlayersUpdate", new TableInfo.Column("roundPlayersUpdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRound.put("competitionModeUpdate", new TableInfo.Column("competitionModeUpdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRound.put("clubIntlName", new TableInfo.Column("clubIntlName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRound.put("clubLocalName", new TableInfo.Column("clubLocalName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRound.put("courseIntlName", new TableInfo.Column("courseIntlName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRound.put("courseLocalName", new TableInfo.Column("courseLocalName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRound.put("started_at_date", new TableInfo.Column("started_at_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRound.put("started_at", new TableInfo.Column("started_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRound.put("finished_at_date", new TableInfo.Column("finished_at_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRound.put("finished_at", new TableInfo.Column("finished_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIGRound = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey takes the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns; these must agree with the FOREIGN KEY clause
        // of the rounds DDL.
        _foreignKeysIGRound.add(new TableInfo.ForeignKey("roundSync", "CASCADE", "NO ACTION", Arrays.asList("uuid"), Arrays.asList("uuid")));
        final HashSet<TableInfo.Index> _indicesIGRound = new HashSet<TableInfo.Index>(1);
        // true marks the index unique; its name and column list must match the CREATE UNIQUE INDEX
        // statement exactly.
        _indicesIGRound.add(new TableInfo.Index("index_rounds_uuid", true, Arrays.asList("uuid")));
        final TableInfo _infoIGRound = new TableInfo("rounds", _columnsIGRound, _foreignKeysIGRound, _indicesIGRound);
        final TableInfo _existingIGRound = TableInfo.read(_db, "rounds");
        if (!_infoIGRound.equals(_existingIGRound)) {
          // The message starts with the table name and its entity class, so the error shows which
          // table differs, followed by both table descriptions.
          return new RoomOpenHelper.ValidationResult(false, "rounds(com.obnonia.androidapp.model.IGRound).\n"
                  + " Expected:\n" + _infoIGRound + "\n"
                  + " Found:\n" + _existingIGRound);
        }
        final HashMap<String, TableInfo.Column> _columnsIGRoundSync = new HashMap<String, TableInfo.Column>(2);
        _columnsIGRoundSync.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRoundSync.put("syncTimestamp", new TableInfo.Column("syncTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // roundSync has no foreign keys or indices, so both expected sets are empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysIGRoundSync = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIGRoundSync = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIGRoundSync = new TableInfo("roundSync", _columnsIGRoundSync, _foreignKeysIGRoundSync, _indicesIGRoundSync);
        // Same read-and-compare step as for rounds, here for the two roundSync columns.
        final TableInfo _existingIGRoundSync = TableInfo.read(_db, "roundSync");
        if (!_infoIGRoundSync.equals(_existingIGRoundSync)) {
          return new RoomOpenHelper.ValidationResult(false, "roundSync(com.obnonia.androidapp.model.IGRoundSync).\n"
                  + " Expected:\n" + _infoIGRoundSync + "\n"
                  + " Found:\n" + _existingIGRoundSync);
        }
        // Four required columns keyed by id; the same layout is checked again for playerSyncState,
        // clubSyncState and holeNoteSyncState.
        final HashMap<String, TableInfo.Column> _columnsIGRoundSyncState = new HashMap<String, TableInfo.Column>(4);
        _columnsIGRoundSyncState.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRoundSyncState.put("localSyncTimestamp", new TableInfo.Column("localSyncTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRoundSyncState.put("maxSyncTimestamp", new TableInfo.Column("maxSyncTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRoundSyncState.put("serverSyncTimestamp", new TableInfo.Column("serverSyncTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIGRoundSyncState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIGRoundSyncState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIGRoundSyncState = new TableInfo("roundSyncState", _columnsIGRoundSyncState, _foreignKeysIGRoundSyncState, _indicesIGRoundSyncState);
        final TableInfo _existingIGRoundSyncState = TableInfo.read(_db, "roundSyncState");
        if (!_infoIGRoundSyncState.equals(_existingIGRoundSyncState)) {
          return new RoomOpenHelper.ValidationResult(false, "roundSyncState(com.obnonia.androidapp.model.RoundSyncState).\n"
                  + " Expected:\n" + _infoIGRoundSyncState + "\n"
                  + " Found:\n" + _existingIGRoundSyncState);
        }
        // 17 columns, matching roundPlayers in createAllTables, including the four tee_ columns
        // that are NOT NULL and tee_hexColor, which may be NULL.
        final HashMap<String, TableInfo.Column> _columnsIGRoundPlayer = new HashMap<String, TableInfo.Column>(17);
        _columnsIGRoundPlayer.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRoundPlayer.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRoundPlayer.put("pictureUUID", new TableInfo.Column("pictureUUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRoundPlayer.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRoundPlayer.put("handicapIndex", new TableInfo.Column("handicapIndex", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRoundPlayer.put("hasCustomHandicapIndex", new TableInfo.Column("hasCustomHandicapIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRoundPlayer.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRoundPlayer.put("roundUUID", new TableInfo.Column("roundUUID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRoundPlayer.put("playerUUID", new TableInfo.Column("playerUUID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRoundPlayer.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRoundPlayer.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRoundPlayer.put("scoringInfoEditionDate", new TableInfo.Column("scoringInfoEditionDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRoundPlayer.put("tee_name", new TableInfo.Column("tee_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRoundPlayer.put("tee_hexColor", new TableInfo.Column("tee_hexColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRoundPlayer.put("tee_ladiesTee", new TableInfo.Column("tee_ladiesTee", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRoundPlayer.put("tee_sss", new TableInfo.Column("tee_sss", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRoundPlayer.put("tee_slope", new TableInfo.Column("tee_slope", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIGRoundPlayer = new HashSet<TableInfo.ForeignKey>(1);
        // Expects CASCADE on delete and NO ACTION on update for roundUUID pointing at rounds.uuid.
        _foreignKeysIGRoundPlayer.add(new TableInfo.ForeignKey("rounds", "CASCADE", "NO ACTION", Arrays.asList("roundUUID"), Arrays.asList("uuid")));
        final HashSet<TableInfo.Index> _indicesIGRoundPlayer = new HashSet<TableInfo.Index>(1);
        // false marks a plain, non-unique index; its name must match the one created in
        // createAllTables.
        _indicesIGRoundPlayer.add(new TableInfo.Index("index_roundPlayers_roundUUID", false, Arrays.asList("roundUUID")));
        final TableInfo _infoIGRoundPlayer = new TableInfo("roundPlayers", _columnsIGRoundPlayer, _foreignKeysIGRoundPlayer, _indicesIGRoundPlayer);
        final TableInfo _existingIGRoundPlayer = TableInfo.read(_db, "roundPlayers");
        if (!_infoIGRoundPlayer.equals(_existingIGRoundPlayer)) {
          return new RoomOpenHelper.ValidationResult(false, "roundPlayers(com.obnonia.androidapp.model.IGRoundPlayer).\n"
                  + " Expected:\n" + _infoIGRoundPlayer + "\n"
                  + " Found:\n" + _existingIGRoundPlayer);
        }
        // id gets primary-key position 1 even though the DDL declares it inline as INTEGER PRIMARY
        // KEY AUTOINCREMENT; SQLite's table_info reports both forms with the same key position.
        final HashMap<String, TableInfo.Column> _columnsIGRoundPlayerHole = new HashMap<String, TableInfo.Column>(13);
        _columnsIGRoundPlayerHole.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable here as in the DDL, so a file in which roundPlayerUUID had been made NOT NULL
        // would fail validation.
        _columnsIGRoundPlayerHole.put("roundPlayerUUID", new TableInfo.Column("roundPlayerUUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRoundPlayerHole.put("holeNumber", new TableInfo.Column("holeNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRoundPlayerHole.put("par", new TableInfo.Column("par", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRoundPlayerHole.put("hcp", new TableInfo.Column("hcp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRoundPlayerHole.put("normalHcp", new TableInfo.Column("normalHcp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRoundPlayerHole.put("handicapStrokes", new TableInfo.Column("handicapStrokes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRoundPlayerHole.put("scoreEditionDate", new TableInfo.Column("scoreEditionDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRoundPlayerHole.put("strokes", new TableInfo.Column("strokes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRoundPlayerHole.put("puttsNumber", new TableInfo.Column("puttsNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRoundPlayerHole.put("penalties", new TableInfo.Column("penalties", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRoundPlayerHole.put("fairwayHit", new TableInfo.Column("fairwayHit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGRoundPlayerHole.put("bunkerHit", new TableInfo.Column("bunkerHit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIGRoundPlayerHole = new HashSet<TableInfo.ForeignKey>(1);
        // Expects CASCADE on delete from roundPlayers and NO ACTION on update, unlike shotTrails
        // below.
        _foreignKeysIGRoundPlayerHole.add(new TableInfo.ForeignKey("roundPlayers", "CASCADE", "NO ACTION", Arrays.asList("roundPlayerUUID"), Arrays.asList("uuid")));
        final HashSet<TableInfo.Index> _indicesIGRoundPlayerHole = new HashSet<TableInfo.Index>(1);
        // The column list is compared in order: an index on holeNumber then roundPlayerUUID would
        // not equal this one.
        _indicesIGRoundPlayerHole.add(new TableInfo.Index("index_roundPlayerHole_roundPlayerUUID_holeNumber", true, Arrays.asList("roundPlayerUUID", "holeNumber")));
        final TableInfo _infoIGRoundPlayerHole = new TableInfo("roundPlayerHole", _columnsIGRoundPlayerHole, _foreignKeysIGRoundPlayerHole, _indicesIGRoundPlayerHole);
        final TableInfo _existingIGRoundPlayerHole = TableInfo.read(_db, "roundPlayerHole");
        if (!_infoIGRoundPlayerHole.equals(_existingIGRoundPlayerHole)) {
          return new RoomOpenHelper.ValidationResult(false, "roundPlayerHole(com.obnonia.androidapp.model.IGRoundPlayerHole).\n"
                  + " Expected:\n" + _infoIGRoundPlayerHole + "\n"
                  + " Found:\n" + _existingIGRoundPlayerHole);
        }
        // Ten columns; the two initial coordinates are NOT NULL and the two final ones nullable,
        // as in the shots DDL.
        final HashMap<String, TableInfo.Column> _columnsIGShot = new HashMap<String, TableInfo.Column>(10);
        _columnsIGShot.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGShot.put("shotTrailsId", new TableInfo.Column("shotTrailsId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGShot.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGShot.put("editionDate", new TableInfo.Column("editionDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGShot.put("clubKey", new TableInfo.Column("clubKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGShot.put("lie", new TableInfo.Column("lie", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGShot.put("initial_location_lat", new TableInfo.Column("initial_location_lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGShot.put("initial_location_lng", new TableInfo.Column("initial_location_lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGShot.put("final_location_lat", new TableInfo.Column("final_location_lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGShot.put("final_location_lng", new TableInfo.Column("final_location_lng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIGShot = new HashSet<TableInfo.ForeignKey>(1);
        // shotTrailsId points at shotTrails.id with CASCADE on delete, so removing a trail removes
        // its shots.
        _foreignKeysIGShot.add(new TableInfo.ForeignKey("shotTrails", "CASCADE", "NO ACTION", Arrays.asList("shotTrailsId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesIGShot = new HashSet<TableInfo.Index>(1);
        // Non-unique index on shotTrailsId, matching index_shots_shotTrailsId.
        _indicesIGShot.add(new TableInfo.Index("index_shots_shotTrailsId", false, Arrays.asList("shotTrailsId")));
        final TableInfo _infoIGShot = new TableInfo("shots", _columnsIGShot, _foreignKeysIGShot, _indicesIGShot);
        final TableInfo _existingIGShot = TableInfo.read(_db, "shots");
        if (!_infoIGShot.equals(_existingIGShot)) {
          return new RoomOpenHelper.ValidationResult(false, "shots(com.obnonia.androidapp.model.IGShot).\n"
                  + " Expected:\n" + _infoIGShot + "\n"
                  + " Found:\n" + _existingIGShot);
        }
        // Four required columns with id as the only key column.
        final HashMap<String, TableInfo.Column> _columnsIGShotTrails = new HashMap<String, TableInfo.Column>(4);
        _columnsIGShotTrails.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGShotTrails.put("roundPlayerUUID", new TableInfo.Column("roundPlayerUUID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGShotTrails.put("holeNumber", new TableInfo.Column("holeNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGShotTrails.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIGShotTrails = new HashSet<TableInfo.ForeignKey>(1);
        // Unlike every other foreign key in the schema, both actions are CASCADE, matching ON
        // UPDATE CASCADE in the shotTrails DDL.
        _foreignKeysIGShotTrails.add(new TableInfo.ForeignKey("roundPlayers", "CASCADE", "CASCADE", Arrays.asList("roundPlayerUUID"), Arrays.asList("uuid")));
        final HashSet<TableInfo.Index> _indicesIGShotTrails = new HashSet<TableInfo.Index>(1);
        _indicesIGShotTrails.add(new TableInfo.Index("index_shotTrails_roundPlayerUUID", false, Arrays.asList("roundPlayerUUID")));
        final TableInfo _infoIGShotTrails = new TableInfo("shotTrails", _columnsIGShotTrails, _foreignKeysIGShotTrails, _indicesIGShotTrails);
        final TableInfo _existingIGShotTrails = TableInfo.read(_db, "shotTrails");
        if (!_infoIGShotTrails.equals(_existingIGShotTrails)) {
          return new RoomOpenHelper.ValidationResult(false, "shotTrails(com.obnonia.androidapp.model.IGShotTrails).\n"
                  + " Expected:\n" + _infoIGShotTrails + "\n"
                  + " Found:\n" + _existingIGShotTrails);
        }
        // Two columns: shot_id as the key and a nullable integer distance.
        final HashMap<String, TableInfo.Column> _columnsShotDistanceEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsShotDistanceEntity.put("shot_id", new TableInfo.Column("shot_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShotDistanceEntity.put("distance", new TableInfo.Column("distance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShotDistanceEntity = new HashSet<TableInfo.ForeignKey>(1);
        // shot_id points at shots.uuid, so validation also requires the cascade from shots.
        _foreignKeysShotDistanceEntity.add(new TableInfo.ForeignKey("shots", "CASCADE", "NO ACTION", Arrays.asList("shot_id"), Arrays.asList("uuid")));
        // No index is expected; shot_id being the primary key is enough for lookups by shot.
        final HashSet<TableInfo.Index> _indicesShotDistanceEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShotDistanceEntity = new TableInfo("shot_distance", _columnsShotDistanceEntity, _foreignKeysShotDistanceEntity, _indicesShotDistanceEntity);
        final TableInfo _existingShotDistanceEntity = TableInfo.read(_db, "shot_distance");
        if (!_infoShotDistanceEntity.equals(_existingShotDistanceEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "shot_distance(com.welratix.golf.data.round.local.ShotDistanceEntity).\n"
                  + " Expected:\n" + _infoShotDistanceEntity + "\n"
                  + " Found:\n" + _existingShotDistanceEntity);
        }
        // players is checked against eight columns and no indices, even though its uuid references
        // playerSync.
        final HashMap<String, TableInfo.Column> _columnsIGPlayer = new HashMap<String, TableInfo.Column>(8);
        _columnsIGPlayer.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGPlayer.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGPlayer.put("pictureUUID", new TableInfo.Column("pictureUUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGPlayer.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGPlayer.put("handicapIndex", new TableInfo.Column("handicapIndex", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGPlayer.put("hasCustomHandicapIndex", new TableInfo.Column("hasCustomHandicapIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGPlayer.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGPlayer.put("editionDate", new TableInfo.Column("editionDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIGPlayer = new HashSet<TableInfo.ForeignKey>(1);
        // Expects uuid to reference playerSync.uuid with CASCADE on delete.
        _foreignKeysIGPlayer.add(new TableInfo.ForeignKey("playerSync", "CASCADE", "NO ACTION", Arrays.asList("uuid"), Arrays.asList("uuid")));
        final HashSet<TableInfo.Index> _indicesIGPlayer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIGPlayer = new TableInfo("players", _columnsIGPlayer, _foreignKeysIGPlayer, _indicesIGPlayer);
        final TableInfo _existingIGPlayer = TableInfo.read(_db, "players");
        if (!_infoIGPlayer.equals(_existingIGPlayer)) {
          return new RoomOpenHelper.ValidationResult(false, "players(com.obnonia.androidapp.model.IGPlayer).\n"
                  + " Expected:\n" + _infoIGPlayer + "\n"
                  + " Found:\n" + _existingIGPlayer);
        }
        // Three required columns keyed by uuid.
        final HashMap<String, TableInfo.Column> _columnsIGPlayerSync = new HashMap<String, TableInfo.Column>(3);
        _columnsIGPlayerSync.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGPlayerSync.put("syncTimestamp", new TableInfo.Column("syncTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGPlayerSync.put("pictureSyncTimestamp", new TableInfo.Column("pictureSyncTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIGPlayerSync = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIGPlayerSync = new HashSet<TableInfo.Index>(1);
        // Expects the non-unique index on syncTimestamp created in createAllTables.
        _indicesIGPlayerSync.add(new TableInfo.Index("index_playerSync_syncTimestamp", false, Arrays.asList("syncTimestamp")));
        final TableInfo _infoIGPlayerSync = new TableInfo("playerSync", _columnsIGPlayerSync, _foreignKeysIGPlayerSync, _indicesIGPlayerSync);
        final TableInfo _existingIGPlayerSync = TableInfo.read(_db, "playerSync");
        if (!_infoIGPlayerSync.equals(_existingIGPlayerSync)) {
          return new RoomOpenHelper.ValidationResult(false, "playerSync(com.obnonia.androidapp.model.IGPlayerSync).\n"
                  + " Expected:\n" + _infoIGPlayerSync + "\n"
                  + " Found:\n" + _existingIGPlayerSync);
        }
        // Same four-column sync-state layout as roundSyncState.
        final HashMap<String, TableInfo.Column> _columnsIGPlayerSyncState = new HashMap<String, TableInfo.Column>(4);
        _columnsIGPlayerSyncState.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGPlayerSyncState.put("localSyncTimestamp", new TableInfo.Column("localSyncTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGPlayerSyncState.put("maxSyncTimestamp", new TableInfo.Column("maxSyncTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGPlayerSyncState.put("serverSyncTimestamp", new TableInfo.Column("serverSyncTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIGPlayerSyncState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIGPlayerSyncState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIGPlayerSyncState = new TableInfo("playerSyncState", _columnsIGPlayerSyncState, _foreignKeysIGPlayerSyncState, _indicesIGPlayerSyncState);
        final TableInfo _existingIGPlayerSyncState = TableInfo.read(_db, "playerSyncState");
        if (!_infoIGPlayerSyncState.equals(_existingIGPlayerSyncState)) {
          return new RoomOpenHelper.ValidationResult(false, "playerSyncState(com.obnonia.androidapp.model.IGPlayerSyncState).\n"
                  + " Expected:\n" + _infoIGPlayerSyncState + "\n"
                  + " Found:\n" + _existingIGPlayerSyncState);
        }
        // distance is a nullable REAL and inBag a required INTEGER, keyed by clubKey.
        final HashMap<String, TableInfo.Column> _columnsIGClub = new HashMap<String, TableInfo.Column>(3);
        _columnsIGClub.put("clubKey", new TableInfo.Column("clubKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGClub.put("distance", new TableInfo.Column("distance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGClub.put("inBag", new TableInfo.Column("inBag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIGClub = new HashSet<TableInfo.ForeignKey>(1);
        // clubKey references clubSync.clubKey with CASCADE on delete.
        _foreignKeysIGClub.add(new TableInfo.ForeignKey("clubSync", "CASCADE", "NO ACTION", Arrays.asList("clubKey"), Arrays.asList("clubKey")));
        final HashSet<TableInfo.Index> _indicesIGClub = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIGClub = new TableInfo("club", _columnsIGClub, _foreignKeysIGClub, _indicesIGClub);
        final TableInfo _existingIGClub = TableInfo.read(_db, "club");
        if (!_infoIGClub.equals(_existingIGClub)) {
          return new RoomOpenHelper.ValidationResult(false, "club(com.obnonia.androidapp.model.IGClub).\n"
                  + " Expected:\n" + _infoIGClub + "\n"
                  + " Found:\n" + _existingIGClub);
        }
        // clubSync has no foreign keys or indices, only three required columns.
        final HashMap<String, TableInfo.Column> _columnsIGClubSync = new HashMap<String, TableInfo.Column>(3);
        _columnsIGClubSync.put("clubKey", new TableInfo.Column("clubKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGClubSync.put("syncTimestamp", new TableInfo.Column("syncTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGClubSync.put("editionDate", new TableInfo.Column("editionDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIGClubSync = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIGClubSync = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIGClubSync = new TableInfo("clubSync", _columnsIGClubSync, _foreignKeysIGClubSync, _indicesIGClubSync);
        final TableInfo _existingIGClubSync = TableInfo.read(_db, "clubSync");
        if (!_infoIGClubSync.equals(_existingIGClubSync)) {
          return new RoomOpenHelper.ValidationResult(false, "clubSync(com.obnonia.androidapp.model.IGClubSync).\n"
                  + " Expected:\n" + _infoIGClubSync + "\n"
                  + " Found:\n" + _existingIGClubSync);
        }
        // Same four-column sync-state layout as the round and player versions.
        final HashMap<String, TableInfo.Column> _columnsIGClubSyncState = new HashMap<String, TableInfo.Column>(4);
        _columnsIGClubSyncState.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGClubSyncState.put("localSyncTimestamp", new TableInfo.Column("localSyncTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGClubSyncState.put("maxSyncTimestamp", new TableInfo.Column("maxSyncTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGClubSyncState.put("serverSyncTimestamp", new TableInfo.Column("serverSyncTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIGClubSyncState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIGClubSyncState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIGClubSyncState = new TableInfo("clubSyncState", _columnsIGClubSyncState, _foreignKeysIGClubSyncState, _indicesIGClubSyncState);
        final TableInfo _existingIGClubSyncState = TableInfo.read(_db, "clubSyncState");
        if (!_infoIGClubSyncState.equals(_existingIGClubSyncState)) {
          return new RoomOpenHelper.ValidationResult(false, "clubSyncState(com.obnonia.androidapp.model.ClubSyncState).\n"
                  + " Expected:\n" + _infoIGClubSyncState + "\n"
                  + " Found:\n" + _existingIGClubSyncState);
        }
        // hole_note is expected with empty foreign-key and index sets, so a file where a foreign
        // key had been added to it would fail validation.
        final HashMap<String, TableInfo.Column> _columnsIGHoleNote = new HashMap<String, TableInfo.Column>(6);
        _columnsIGHoleNote.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGHoleNote.put("courseUuid", new TableInfo.Column("courseUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGHoleNote.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGHoleNote.put("greenLat", new TableInfo.Column("greenLat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGHoleNote.put("greenLng", new TableInfo.Column("greenLng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGHoleNote.put("editionDate", new TableInfo.Column("editionDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIGHoleNote = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIGHoleNote = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIGHoleNote = new TableInfo("hole_note", _columnsIGHoleNote, _foreignKeysIGHoleNote, _indicesIGHoleNote);
        final TableInfo _existingIGHoleNote = TableInfo.read(_db, "hole_note");
        if (!_infoIGHoleNote.equals(_existingIGHoleNote)) {
          return new RoomOpenHelper.ValidationResult(false, "hole_note(com.obnonia.androidapp.model.IGHoleNote).\n"
                  + " Expected:\n" + _infoIGHoleNote + "\n"
                  + " Found:\n" + _existingIGHoleNote);
        }
        // Two required columns keyed by uuid.
        final HashMap<String, TableInfo.Column> _columnsIGHoleNoteSync = new HashMap<String, TableInfo.Column>(2);
        _columnsIGHoleNoteSync.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGHoleNoteSync.put("syncTimestamp", new TableInfo.Column("syncTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIGHoleNoteSync = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIGHoleNoteSync = new HashSet<TableInfo.Index>(1);
        // Same syncTimestamp index shape as on playerSync.
        _indicesIGHoleNoteSync.add(new TableInfo.Index("index_holeNoteSync_syncTimestamp", false, Arrays.asList("syncTimestamp")));
        final TableInfo _infoIGHoleNoteSync = new TableInfo("holeNoteSync", _columnsIGHoleNoteSync, _foreignKeysIGHoleNoteSync, _indicesIGHoleNoteSync);
        final TableInfo _existingIGHoleNoteSync = TableInfo.read(_db, "holeNoteSync");
        if (!_infoIGHoleNoteSync.equals(_existingIGHoleNoteSync)) {
          return new RoomOpenHelper.ValidationResult(false, "holeNoteSync(com.obnonia.androidapp.model.IGHoleNoteSync).\n"
                  + " Expected:\n" + _infoIGHoleNoteSync + "\n"
                  + " Found:\n" + _existingIGHoleNoteSync);
        }
        // Last of the four sync-state tables with the shared four-column layout.
        final HashMap<String, TableInfo.Column> _columnsIGHoleNoteSyncState = new HashMap<String, TableInfo.Column>(4);
        _columnsIGHoleNoteSyncState.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGHoleNoteSyncState.put("localSyncTimestamp", new TableInfo.Column("localSyncTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGHoleNoteSyncState.put("maxSyncTimestamp", new TableInfo.Column("maxSyncTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIGHoleNoteSyncState.put("serverSyncTimestamp", new TableInfo.Column("serverSyncTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIGHoleNoteSyncState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIGHoleNoteSyncState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIGHoleNoteSyncState = new TableInfo("holeNoteSyncState", _columnsIGHoleNoteSyncState, _foreignKeysIGHoleNoteSyncState, _indicesIGHoleNoteSyncState);
        final TableInfo _existingIGHoleNoteSyncState = TableInfo.read(_db, "holeNoteSyncState");
        if (!_infoIGHoleNoteSyncState.equals(_existingIGHoleNoteSyncState)) {
          return new RoomOpenHelper.ValidationResult(false, "holeNoteSyncState(com.obnonia.androidapp.model.IGHoleNoteSyncState).\n"
                  + " Expected:\n" + _infoIGHoleNoteSyncState + "\n"
                  + " Found:\n" + _existingIGHoleNoteSyncState);
        }
        // From user onward each table has an integer id key and no foreign keys or indices, so
        // validation for them compares columns only.
        final HashMap<String, TableInfo.Column> _columnsUserEntity = new HashMap<String, TableInfo.Column>(10);
        _columnsUserEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("birth_date", new TableInfo.Column("birth_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // has_newsletter_subscription is a nullable INTEGER, matching the DDL.
        _columnsUserEntity.put("has_newsletter_subscription", new TableInfo.Column("has_newsletter_subscription", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("last_edition_timestamp", new TableInfo.Column("last_edition_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserEntity = new TableInfo("user", _columnsUserEntity, _foreignKeysUserEntity, _indicesUserEntity);
        final TableInfo _existingUserEntity = TableInfo.read(_db, "user");
        if (!_infoUserEntity.equals(_existingUserEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "user(com.welratix.golf.data.account.user.local.UserEntity).\n"
                  + " Expected:\n" + _infoUserEntity + "\n"
                  + " Found:\n" + _existingUserEntity);
        }
        // Six columns; only measurement_system is nullable.
        final HashMap<String, TableInfo.Column> _columnsUserPreferencesEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsUserPreferencesEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPreferencesEntity.put("measurement_system", new TableInfo.Column("measurement_system", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPreferencesEntity.put("prefers_watch_gps", new TableInfo.Column("prefers_watch_gps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPreferencesEntity.put("smart_target", new TableInfo.Column("smart_target", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPreferencesEntity.put("hole_tracking", new TableInfo.Column("hole_tracking", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPreferencesEntity.put("last_edition_timestamp", new TableInfo.Column("last_edition_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserPreferencesEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserPreferencesEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserPreferencesEntity = new TableInfo("user_preferences", _columnsUserPreferencesEntity, _foreignKeysUserPreferencesEntity, _indicesUserPreferencesEntity);
        final TableInfo _existingUserPreferencesEntity = TableInfo.read(_db, "user_preferences");
        if (!_infoUserPreferencesEntity.equals(_existingUserPreferencesEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "user_preferences(com.welratix.golf.data.account.user.preferences.local.UserPreferencesEntity).\n"
                  + " Expected:\n" + _infoUserPreferencesEntity + "\n"
                  + " Found:\n" + _existingUserPreferencesEntity);
        }
        // Seven columns; handicap_index and picture_uuid are the only nullable ones.
        final HashMap<String, TableInfo.Column> _columnsUserProfileEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsUserProfileEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileEntity.put("last_edition_timestamp_in_millis", new TableInfo.Column("last_edition_timestamp_in_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileEntity.put("handicap_index", new TableInfo.Column("handicap_index", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileEntity.put("picture_uuid", new TableInfo.Column("picture_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileEntity.put("picture_last_edition_timestamp_in_millis", new TableInfo.Column("picture_last_edition_timestamp_in_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileEntity.put("amplitude_identifier", new TableInfo.Column("amplitude_identifier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileEntity.put("crashlytics_identifier", new TableInfo.Column("crashlytics_identifier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfileEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserProfileEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserProfileEntity = new TableInfo("user_profile", _columnsUserProfileEntity, _foreignKeysUserProfileEntity, _indicesUserProfileEntity);
        final TableInfo _existingUserProfileEntity = TableInfo.read(_db, "user_profile");
        if (!_infoUserProfileEntity.equals(_existingUserProfileEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "user_profile(com.welratix.golf.data.account.user.profile.local.UserProfileEntity).\n"
                  + " Expected:\n" + _infoUserProfileEntity + "\n"
                  + " Found:\n" + _existingUserProfileEntity);
        }
        // Three required integer counters besides the id.
        final HashMap<String, TableInfo.Column> _columnsListSyncStateEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsListSyncStateEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListSyncStateEntity.put("watchlink_sync_counter", new TableInfo.Column("watchlink_sync_counter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListSyncStateEntity.put("local_counter", new TableInfo.Column("local_counter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListSyncStateEntity.put("backend_sync_counter", new TableInfo.Column("backend_sync_counter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysListSyncStateEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesListSyncStateEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoListSyncStateEntity = new TableInfo("list_sync_state", _columnsListSyncStateEntity, _foreignKeysListSyncStateEntity, _indicesListSyncStateEntity);
        final TableInfo _existingListSyncStateEntity = TableInfo.read(_db, "list_sync_state");
        if (!_infoListSyncStateEntity.equals(_existingListSyncStateEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "list_sync_state(com.welratix.golf.data.sync.local.ListSyncStateEntity).\n"
                  + " Expected:\n" + _infoListSyncStateEntity + "\n"
                  + " Found:\n" + _existingListSyncStateEntity);
        }
        // Three required edition timestamps besides the id.
        final HashMap<String, TableInfo.Column> _columnsItemSyncStateEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsItemSyncStateEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemSyncStateEntity.put("backend_last_edition_timestamp", new TableInfo.Column("backend_last_edition_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemSyncStateEntity.put("watchlink_last_edition_timestamp", new TableInfo.Column("watchlink_last_edition_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemSyncStateEntity.put("local_last_edition_timestamp", new TableInfo.Column("local_last_edition_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItemSyncStateEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItemSyncStateEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItemSyncStateEntity = new TableInfo("item_sync_state", _columnsItemSyncStateEntity, _foreignKeysItemSyncStateEntity, _indicesItemSyncStateEntity);
        final TableInfo _existingItemSyncStateEntity = TableInfo.read(_db, "item_sync_state");
        if (!_infoItemSyncStateEntity.equals(_existingItemSyncStateEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "item_sync_state(com.welratix.golf.data.sync.local.ItemSyncStateEntity).\n"
                  + " Expected:\n" + _infoItemSyncStateEntity + "\n"
                  + " Found:\n" + _existingItemSyncStateEntity);
        }
        // refresh_token and refresh_token_expire_at are the only nullable columns.
        final HashMap<String, TableInfo.Column> _columnsAuthenticationEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsAuthenticationEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticationEntity.put("access_token", new TableInfo.Column("access_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticationEntity.put("access_token_expire_at", new TableInfo.Column("access_token_expire_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticationEntity.put("refresh_token", new TableInfo.Column("refresh_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticationEntity.put("refresh_token_expire_at", new TableInfo.Column("refresh_token_expire_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticationEntity.put("client_id", new TableInfo.Column("client_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAuthenticationEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAuthenticationEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAuthenticationEntity = new TableInfo("authentication", _columnsAuthenticationEntity, _foreignKeysAuthenticationEntity, _indicesAuthenticationEntity);
        final TableInfo _existingAuthenticationEntity = TableInfo.read(_db, "authentication");
        if (!_infoAuthenticationEntity.equals(_existingAuthenticationEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "authentication(com.welratix.golf.data.account.authentication.local.AuthenticationEntity).\n"
                  + " Expected:\n" + _infoAuthenticationEntity + "\n"
                  + " Found:\n" + _existingAuthenticationEntity);
        }
        // All five columns are required.
        final HashMap<String, TableInfo.Column> _columnsWatchInfoEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsWatchInfoEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchInfoEntity.put("serial_number", new TableInfo.Column("serial_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchInfoEntity.put("sku", new TableInfo.Column("sku", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchInfoEntity.put("app_version_name", new TableInfo.Column("app_version_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchInfoEntity.put("last_edition_timestamp", new TableInfo.Column("last_edition_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWatchInfoEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWatchInfoEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWatchInfoEntity = new TableInfo("watch_info", _columnsWatchInfoEntity, _foreignKeysWatchInfoEntity, _indicesWatchInfoEntity);
        final TableInfo _existingWatchInfoEntity = TableInfo.read(_db, "watch_info");
        if (!_infoWatchInfoEntity.equals(_existingWatchInfoEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "watch_info(com.welratix.golf.data.watch.local.WatchInfoEntity).\n"
                  + " Expected:\n" + _infoWatchInfoEntity + "\n"
                  + " Found:\n" + _existingWatchInfoEntity);
        }
        // Reached only when all twenty-four tables matched; the null message is used because a
        // success needs no explanation.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "12f63a031e0985a2f48afaef83b0765c", "5790e6c085618f46a2f8561a269fc59d");
    // The helper configuration takes the context and file name from the DatabaseConfiguration made
    // by Room's builder, with the RoomOpenHelper as its callback; a null name gives an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration picks the concrete SQLite helper; because RoomOpenHelper
    // is its callback, opening the database drives the create, migrate, validate and onOpen steps
    // above.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    // Room keeps this helper and returns it from getOpenHelper, which clearAllTables uses to reach
    // the writable database.
    return _helper;
  }

  /**
   * Double-checked lazy creation: the unlocked read returns an existing DAO cheaply, and the
   * second null check under synchronized(this) keeps two threads that both saw null from building
   * two instances. Every getter below follows the same pattern.
   */
  @Override
  public ClubSyncDao getClubSyncDao() {
    if (clubSyncDao != null) {
      return clubSyncDao;
    } else {
      // All getters lock on this database object, so while one DAO is being built, other getters
      // whose DAO is still null wait briefly.
      synchronized(this) {
        // Re-checked under the lock because another thread may have built the DAO between the
        // first check and entering the block.
        if(clubSyncDao == null) {
          // The DAO gets this database so its queries use this instance's helper and tracker.
          clubSyncDao = new ClubSyncDaoImpl(this);
        }
        // Returned inside the lock, so the caller gets either the instance just built or the one
        // another thread stored first.
        return clubSyncDao;
      }
    }
  }

  /**
   * Declared to return ClubSyncHelper, while the object built is a ClubSyncStateDao.
   */
  @Override
  public ClubSyncHelper getClubSyncStateDao() {
    if (clubSyncStateDao != null) {
      return clubSyncStateDao;
    } else {
      synchronized(this) {
        if(clubSyncStateDao == null) {
          clubSyncStateDao = new ClubSyncStateDao(this);
        }
        return clubSyncStateDao;
      }
    }
  }

  /**
   * Builds a RoundDaoImpl, a separate object from the RoundDaoImpl2 that getRoundDao returns.
   */
  @Override
  public CompleteRoundRepository getCompleteRoundRepository() {
    if (completeRoundRepository != null) {
      return completeRoundRepository;
    } else {
      synchronized(this) {
        if(completeRoundRepository == null) {
          completeRoundRepository = new RoundDaoImpl(this);
        }
        return completeRoundRepository;
      }
    }
  }

  /**
   * Returns the RoundDao2 type while the object built is a HoleNoteSyncDaoImpl.
   */
  @Override
  public RoundDao2 getHoleNoteSyncDao() {
    if (holeNoteSyncDao != null) {
      return holeNoteSyncDao;
    } else {
      synchronized(this) {
        if(holeNoteSyncDao == null) {
          holeNoteSyncDao = new HoleNoteSyncDaoImpl(this);
        }
        return holeNoteSyncDao;
      }
    }
  }

  /**
   * Builds a RoomHoleNoteSyncManager and returns it as HoleNoteSyncManager.
   */
  @Override
  public HoleNoteSyncManager getHoleNoteSyncStateDao() {
    if (holeNoteSyncStateDao != null) {
      return holeNoteSyncStateDao;
    } else {
      synchronized(this) {
        if(holeNoteSyncStateDao == null) {
          holeNoteSyncStateDao = new RoomHoleNoteSyncManager(this);
        }
        return holeNoteSyncStateDao;
      }
    }
  }

  /**
   * Builds a HoleNoteRoomDao for the hole_note table's DAO type.
   */
  @Override
  public HoleNoteDao getHoleNoteDao() {
    if (holeNoteDao != null) {
      return holeNoteDao;
    } else {
      synchronized(this) {
        if(holeNoteDao == null) {
          holeNoteDao = new HoleNoteRoomDao(this);
        }
        return holeNoteDao;
      }
    }
  }

  /**
   * Same lazy pattern, building a RoundPlayerHoleDaoImpl once.
   */
  @Override
  public RoundPlayerHoleDao getRoundPlayerHoleDao() {
    if (roundPlayerHoleDao != null) {
      return roundPlayerHoleDao;
    } else {
      synchronized(this) {
        if(roundPlayerHoleDao == null) {
          roundPlayerHoleDao = new RoundPlayerHoleDaoImpl(this);
        }
        return roundPlayerHoleDao;
      }
    }
  }

  /**
   * Builds a SyncStateDaoImpl from the sync.state package once and reuses it afterwards.
   */
  @Override
  public SyncStateDao getSyncStateDao() {
    if (syncStateDao != null) {
      return syncStateDao;
    } else {
      synchronized(this) {
        if(syncStateDao == null) {
          syncStateDao = new SyncStateDaoImpl(this);
        }
        return syncStateDao;
      }
    }
  }

  /**
   * Same lazy pattern, building a PlayerDaoImpl once.
   */
  @Override
  public PlayerDao getPlayerDao() {
    if (playerDao != null) {
      return playerDao;
    } else {
      synchronized(this) {
        if(playerDao == null) {
          playerDao = new PlayerDaoImpl(this);
        }
        return playerDao;
      }
    }
  }

  /**
   * Same lazy pattern, building a PlayerSyncDaoImpl once.
   */
  @Override
  public PlayerSyncDao getPlayerSyncDao() {
    if (playerSyncDao != null) {
      return playerSyncDao;
    } else {
      synchronized(this) {
        if(playerSyncDao == null) {
          playerSyncDao = new PlayerSyncDaoImpl(this);
        }
        return playerSyncDao;
      }
    }
  }

  /**
   * Builds a PlayerSyncDaoImpl2 and returns it as a PlayerSyncManager, a different object from the
   * one getPlayerSyncDao returns.
   */
  @Override
  public PlayerSyncManager getPlayerSyncStateDao() {
    if (playerSyncStateDao != null) {
      return playerSyncStateDao;
    } else {
      synchronized(this) {
        if(playerSyncStateDao == null) {
          playerSyncStateDao = new PlayerSyncDaoImpl2(this);
        }
        return playerSyncStateDao;
      }
    }
  }

  /**
   * Builds a RoundDaoImpl2 once; getCompleteRoundRepository returns a different object.
   */
  @Override
  public RoundDao getRoundDao() {
    if (roundDao != null) {
      return roundDao;
    } else {
      synchronized(this) {
        if(roundDao == null) {
          roundDao = new RoundDaoImpl2(this);
        }
        return roundDao;
      }
    }
  }

  /**
   * Returns RoundPlayerDaoBase while the object built is a RoundPlayerDao.
   */
  @Override
  public RoundPlayerDaoBase getRoundPlayerDao() {
    if (roundPlayerDao != null) {
      return roundPlayerDao;
    } else {
      synchronized(this) {
        if(roundPlayerDao == null) {
          roundPlayerDao = new RoundPlayerDao(this);
        }
        return roundPlayerDao;
      }
    }
  }

  /**
   * Same lazy pattern, building a RoundSyncDaoImpl once.
   */
  @Override
  public RoundSyncDao getRoundSyncDao() {
    if (roundSyncDao != null) {
      return roundSyncDao;
    } else {
      synchronized(this) {
        if(roundSyncDao == null) {
          roundSyncDao = new RoundSyncDaoImpl(this);
        }
        return roundSyncDao;
      }
    }
  }

  /**
   * Builds a RoundSyncStateDaoImpl and returns it as a SyncStateManager.
   */
  @Override
  public SyncStateManager getRoundSyncStateDao() {
    if (roundSyncStateDao != null) {
      return roundSyncStateDao;
    } else {
      synchronized(this) {
        if(roundSyncStateDao == null) {
          roundSyncStateDao = new RoundSyncStateDaoImpl(this);
        }
        return roundSyncStateDao;
      }
    }
  }

  /**
   * Same lazy pattern, building a ShotDaoImpl once.
   */
  @Override
  public ShotDao getShotDao() {
    if (shotDao != null) {
      return shotDao;
    } else {
      synchronized(this) {
        if(shotDao == null) {
          shotDao = new ShotDaoImpl(this);
        }
        return shotDao;
      }
    }
  }

  /**
   * Returns a ClubDistanceDao while the object built is a ShotDistanceDaoImpl.
   */
  @Override
  public ClubDistanceDao getClubDistanceDao() {
    if (clubDistanceDao != null) {
      return clubDistanceDao;
    } else {
      synchronized(this) {
        if(clubDistanceDao == null) {
          clubDistanceDao = new ShotDistanceDaoImpl(this);
        }
        return clubDistanceDao;
      }
    }
  }

  /**
   * Builds a ShotTrailRoomDao and returns it as a TrailDao.
   */
  @Override
  public TrailDao getShotTrailDao() {
    if (shotTrailDao != null) {
      return shotTrailDao;
    } else {
      synchronized(this) {
        if(shotTrailDao == null) {
          shotTrailDao = new ShotTrailRoomDao(this);
        }
        return shotTrailDao;
      }
    }
  }

  /**
   * Same lazy pattern, building a UserDaoImpl once.
   */
  @Override
  public UserDao getUserDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new UserDaoImpl(this);
        }
        return userDao;
      }
    }
  }

  /**
   * Same lazy pattern, building a PreferencesDaoImpl once.
   */
  @Override
  public PreferencesDao getPreferencesDao() {
    if (preferencesDao != null) {
      return preferencesDao;
    } else {
      synchronized(this) {
        if(preferencesDao == null) {
          preferencesDao = new PreferencesDaoImpl(this);
        }
        return preferencesDao;
      }
    }
  }

  /**
   * Same lazy pattern, building a UserProfileDaoImpl once.
   */
  @Override
  public UserProfileDao getUserProfileDao() {
    if (userProfileDao != null) {
      return userProfileDao;
    } else {
      synchronized(this) {
        if(userProfileDao == null) {
          userProfileDao = new UserProfileDaoImpl(this);
        }
        return userProfileDao;
      }
    }
  }

  /**
   * Same lazy pattern, building a WatchInfoDaoImpl once.
   */
  @Override
  public WatchInfoDao getWatchInfoDao() {
    if (watchInfoDao != null) {
      return watchInfoDao;
    } else {
      synchronized(this) {
        if(watchInfoDao == null) {
          watchInfoDao = new WatchInfoDaoImpl(this);
        }
        return watchInfoDao;
      }
    }
  }

  /**
   * Same lazy pattern, building an AuthenticationDaoImpl once.
   */
  @Override
  public AuthenticationDao getAuthenticationDao() {
    if (authenticationDao != null) {
      return authenticationDao;
    } else {
      synchronized(this) {
        if(authenticationDao == null) {
          authenticationDao = new AuthenticationDaoImpl(this);
        }
        return authenticationDao;
      }
    }
  }

  /**
   * Same lazy pattern, building a ClubDaoImpl once.
   */
  @Override
  public ClubDao getClubDao() {
    if (clubDao != null) {
      return clubDao;
    } else {
      synchronized(this) {
        if(clubDao == null) {
          clubDao = new ClubDaoImpl(this);
        }
        return clubDao;
      }
    }
  }
}
