package com.obnonia.androidapp.model;

import androidx.room.RoomDatabase;

import app.common.core.data.feature.course.map.CourseMapDao;
import app.round.club.ClubDistanceDao;
import app.userprofile.entity.UserProfileDao;
import app.data.user.UserDao;
import app.data.preferences.local.PreferencesDao;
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
import com.obnonia.androidapp.model.dao.RoundDetailDao;
import com.obnonia.androidapp.model.RoundPlayerDao;
import com.obnonia.androidapp.model.dao.RoundPlayerHoleDao;
import com.obnonia.androidapp.model.dao.RoundSyncDao;
import com.obnonia.androidapp.model.dao.ShotDao;
import sync.state.SyncStateDao;
import com.obnonia.androidapp.model.dao.TrailDao;
import com.obnonia.androidapp.model.dao.TrailSyncDao;

/**
 * Getter names do not match their return types. Choose a DAO by its return type, not by the method
 * name.
 */
public abstract class AppDatabase extends RoomDatabase {
    /**
     * Returns RoundDao, not a club DAO.
     */
    public abstract RoundDao getClubDao();

    public abstract PlayerDao getGolferDao();

    /**
     * Returns RoundPlayerDao, which lives in this package rather than in model.dao.
     */
    public abstract RoundPlayerDao getTagDao();

    /**
     * Returns RoundDetailDao. RoundDao comes from getClubDao.
     */
    public abstract RoundDetailDao getRoundDao();

    public abstract RoundPlayerHoleDao getScoreDao();

    public abstract HoleNoteDao getSettingsDao();

    public abstract HoleNoteSyncManager getCardDao();

    public abstract CompleteRoundRepository getStatsDao();

    public abstract SyncStateDao getSyncDao();

    /**
     * ClubDao comes from here; getClubDao returns RoundDao.
     */
    public abstract ClubDao getCourseDao();

    public abstract TrailDao getHoleDao();

    public abstract ShotDao getTeeDao();

    public abstract PlayerSyncManager getPlayerSyncManager();

    public abstract PlayerSyncDao getUserDao();

    public abstract ClubSyncHelper getSwingDao();

    public abstract RoundSyncDao getFitnessDao();

    public abstract SyncStateManager getCoachDao();

    public abstract ClubSyncDao getWearDao();

    public abstract ClubDistanceDao getHistoryDao();

    public abstract UserDao getAnalyticsDao();

    public abstract UserProfileDao getMediaDao();

    public abstract PreferencesDao getSensorDao();

    public abstract CourseMapDao getCourseMapDao();

    /**
     * Returns TrailSyncDao. TrailDao comes from getHoleDao.
     */
    public abstract TrailSyncDao getTrailDao();

}
