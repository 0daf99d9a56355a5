/*
 * Declares the Room database's data access objects for rounds, players, hole scores and notes,
 * clubs, shots, trails, sync state, user, profile, preferences, watch info and authentication;
 * Room's generated subclass implements every abstract getter. The final methods only delegate to
 * those getters and cannot be overridden, so either name returns the same DAO type.
 */
package com.obnonia.androidapp.model;

import androidx.room.RoomDatabase;

import app.round.club.ClubDistanceDao;
import app.userprofile.entity.UserProfileDao;
import app.data.user.UserDao;
import app.data.preferences.local.PreferencesDao;
import app.watch.cache.dao.WatchInfoDao;
import auth.database.AuthenticationDao;
import com.obnonia.androidapp.model.dao.CompleteRoundRepository;
import com.obnonia.androidapp.model.dao.SyncStateManager;
import com.obnonia.androidapp.model.dao.ClubDao;
import com.obnonia.androidapp.model.dao.ClubSyncDao;
import com.obnonia.androidapp.model.dao.ClubSyncHelper;
import com.obnonia.androidapp.model.dao.HoleNoteDao;
import com.obnonia.androidapp.model.dao.HoleNoteSyncManager;
import com.obnonia.androidapp.model.dao.PlayerDao;
import com.obnonia.androidapp.model.dao.PlayerSyncDao;
import com.obnonia.androidapp.model.dao.PlayerSyncManager;
import com.obnonia.androidapp.model.dao.RoundDao;
import com.obnonia.androidapp.model.dao.RoundDao2;
import com.obnonia.androidapp.model.dao.RoundPlayerDaoBase;
import com.obnonia.androidapp.model.dao.RoundPlayerHoleDao;
import com.obnonia.androidapp.model.dao.RoundSyncDao;
import com.obnonia.androidapp.model.dao.ShotDao;
import sync.state.SyncStateDao;
import com.obnonia.androidapp.model.dao.TrailDao;

/**
 * The app's Room database; AppDatabase_Impl builds one DAO per getter. The short names below are the
 * ones other callers use for the same DAOs.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract RoundDao getRoundDao();

    public abstract PlayerDao getPlayerDao();

    public abstract RoundPlayerDaoBase getRoundPlayerDao();

    public abstract RoundPlayerHoleDao getRoundPlayerHoleDao();

    public abstract HoleNoteDao getHoleNoteDao();

    /**
     * Return types here do not follow the getter names: this returns HoleNoteSyncManager, and
     * getHoleNoteSyncDao returns RoundDao2.
     */
    public abstract HoleNoteSyncManager getHoleNoteSyncStateDao();

    public abstract RoundDao2 getHoleNoteSyncDao();

    public abstract CompleteRoundRepository getCompleteRoundRepository();

    /**
     * getSyncStateDao comes from the sync.state package, not this app's dao package.
     */
    public abstract SyncStateDao getSyncStateDao();

    public abstract ClubDao getClubDao();

    public abstract TrailDao getShotTrailDao();

    public abstract ShotDao getShotDao();

    /**
     * Like the other get...SyncStateDao methods, this returns a manager or helper type rather than
     * one named as a DAO.
     */
    public abstract PlayerSyncManager getPlayerSyncStateDao();

    public abstract PlayerSyncDao getPlayerSyncDao();

    public abstract ClubSyncHelper getClubSyncStateDao();

    public abstract RoundSyncDao getRoundSyncDao();

    public abstract SyncStateManager getRoundSyncStateDao();

    public abstract ClubSyncDao getClubSyncDao();

    public abstract ClubDistanceDao getClubDistanceDao();

    public abstract UserDao getUserDao();

    public abstract UserProfileDao getUserProfileDao();

    public abstract PreferencesDao getPreferencesDao();

    public abstract WatchInfoDao getWatchInfoDao();

    public abstract AuthenticationDao getAuthenticationDao();

    /**
     * No alias exists for the sync-state DAOs, the player, round and club sync DAOs, club
     * distance, user profile, preferences or watch info; those are reached only through their get
     * methods.
     */
    public final RoundDao roundDao() { return getRoundDao(); }

    /**
     * Returns the CompleteRoundRepository even though the name ends in Dao.
     */
    public final CompleteRoundRepository completeRoundDao() { return getCompleteRoundRepository(); }

    public final PlayerDao playerDao() { return getPlayerDao(); }

    public final RoundPlayerDaoBase roundPlayerDao() { return getRoundPlayerDao(); }

    public final RoundPlayerHoleDao roundPlayerHoleDao() { return getRoundPlayerHoleDao(); }

    public final HoleNoteDao holeNoteDao() { return getHoleNoteDao(); }

    /**
     * Second name for the same getter as holeNoteDao.
     */
    public final HoleNoteDao holeNotesDao() { return getHoleNoteDao(); }

    public final RoundDao2 holeNoteSyncDao() { return getHoleNoteSyncDao(); }

    public final ClubDao clubDao() { return getClubDao(); }

    public final UserDao userDao() { return getUserDao(); }

    public final AuthenticationDao authenticationDao() { return getAuthenticationDao(); }

    public final ShotDao shotDao() { return getShotDao(); }

    /**
     * Plural alias of getShotTrailDao.
     */
    public final TrailDao shotTrailsDao() { return getShotTrailDao(); }
}
