/*
 * Gives synchronous access to stored shots through ShotDao, and to the per-shot distance rows in
 * ClubDistanceDao. It is a singleton whose two DAOs are fetched from DatabaseHolder when the class
 * loads. Every method forwards to a single DAO call except saveShot, which writes to both DAOs.
 */
package app.round;

import app.round.club.ClubDistanceDao;

import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.Shot;
import com.obnonia.androidapp.model.dao.Drive;
import com.obnonia.androidapp.model.dao.ShotDao;

import io.reactivex.Flowable;

import java.util.List;

public final class ShotRepository {

    public static final ShotRepository instance = new ShotRepository();

    private static final ShotDao roundDao;

    private static final ClubDistanceDao clubDistanceDao;

    static {
        DatabaseHolder.Companion holder = DatabaseHolder.Companion;
        roundDao = holder.getDatabase().getShotDao();
        clubDistanceDao = holder.getDatabase().getClubDistanceDao();
    }

    private ShotRepository() {
    }

    public final Shot getShot(String uuid) {
        return roundDao.findByUuid(uuid);
    }

    public final List<Drive> findNearbyCourses(double latitude, double longitude, double upTo) {
        return roundDao.findDrivesNear(latitude, longitude, upTo);
    }

    public final List<Shot> getAllShots() {
        return roundDao.getAll();
    }

    public final List<Shot> getShotsForRound(long roundId) {
        return roundDao.findByRound(roundId);
    }

    public final int countShots(long roundId) {
        return roundDao.countByRound(roundId);
    }

    /**
     * The shot is inserted before its distance row. No transaction is opened here, so if the
     * second insert throws, the shot stays stored without a distance row.
     */
    public final void saveShot(Shot shot) {
        roundDao.insert(shot);
        clubDistanceDao.insertClubDistance(ClubDistanceMapper.toDistanceEntity(shot));
    }

    public final void deleteShot(Shot shot) {
        roundDao.deleteByRoundPlayer(shot.getUuid());
    }

    public final void deleteRound(String uuid) {
        roundDao.deleteByRoundPlayer(uuid);
    }

    /**
     * Returns the DAO's Flowable as is, so when it emits is decided by the DAO.
     */
    public final Flowable<Shot> observeShot(String uuid) {
        return roundDao.observeByUuid(uuid);
    }
}
