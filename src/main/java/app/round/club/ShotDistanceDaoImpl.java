/*
 * Stores one measured distance per shot and reads back a typical distance per club from the shots
 * table joined to those measurements. Writes go through a single insertion adapter built in the
 * constructor and run inside a transaction on the shared database handle. Both reads run one fixed
 * SQL query through that same handle and map the cursor to results. Each read keeps only distances
 * inside a plausible band for the club and takes the seven latest shots per club by editionDate.
 * It averages them after dropping the single lowest and highest value, and gives nothing for a
 * club with fewer than seven.
 */
package app.round.club;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

public final class ShotDistanceDaoImpl extends ClubDistanceDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ShotDistanceEntity> __insertionAdapterOfShotDistanceEntity;

    public ShotDistanceDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Built once per DAO and reused for every insert; it compiles the statement below and
        // binds each entity into it.
        this.__insertionAdapterOfShotDistanceEntity = new EntityInsertionAdapter<ShotDistanceEntity>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that clashes with an existing unique or primary key
                // replaces that row instead of making the insert fail.
                return "INSERT OR REPLACE INTO `shot_distance` (`shot_id`,`distance`) VALUES (?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ShotDistanceEntity value) {
                // Each column is bound to SQL NULL when its getter returns null, otherwise to its
                // value; the shot id is never null for instances built through the entity
                // constructor, which checks it.
                if (value.getShotId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getShotId());
                }
                if (value.getDistance() == null) {
                    stmt.bindNull(2);
                } else {
                    // The boxed distance is unboxed to int and widened to long for binding, so it
                    // is stored as an SQLite integer.
                    stmt.bindLong(2, value.getDistance().intValue());
                }
            }
        };
    }

    @Override
    public void insertClubDistance(ShotDistanceEntity shotDistanceEntity) {
        // This guard runs before any transaction is opened, so a misuse is reported without
        // leaving a transaction half open.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfShotDistanceEntity.insert(shotDistanceEntity);
            // This is reached only after the insert returns; if the insert throws, this step is
            // skipped and endTransaction in the finally block rolls the write back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<ClubDistanceEntity> getAllClubDistances() {
        // Subquery a keeps joined shot rows that have a club key and a positive distance inside
        // the club's band. The CASE takes the first LIKE that matches, so specific keys such as
        // wood-1- and iron-10- must stay above the wood- and iron- catch-alls. An unknown club
        // falls to ELSE, whose condition is the positive distance itself, so its rows are kept.
        // The IN clause keeps a row only if it is among the seven latest by editionDate for the
        // same club in the equally filtered set b. If shots tie at the cutoff date, the query does
        // not fix which of them LIMIT keeps.
        final String _sql = "\n"
                + "            SELECT \n"
                + "                a.clubKey AS club ,\n"
                + "                (sum(a.distance)-min(a.distance)-max(a.distance)) / cast(count(*)-2 as float) AS distance\n"
                + "            FROM ( \n"
                + "    SELECT\n"
                + "        shots.clubKey,\n"
                + "        shot_distance.distance,\n"
                + "        shots.editionDate,\n"
                + "        shots.uuid\n"
                + "    FROM shots\n"
                + "        INNER JOIN shot_distance ON shots.uuid = shot_distance.shot_id\n"
                + "    WHERE\n"
                + "        shots.clubKey IS NOT NULL\n"
                + "        AND shot_distance.distance  IS NOT NULL\n"
                + "        AND shot_distance.distance > 0\n"
                + "        AND \n"
                + "        CASE\n"
                + "        WHEN shots.clubKey LIKE \"wood-1-%\" THEN shot_distance.distance BETWEEN 100 AND 340 \n"
                + "        WHEN shots.clubKey LIKE \"wood-%\" THEN shot_distance.distance BETWEEN 90 AND 300 \n"
                + "        WHEN shots.clubKey LIKE \"hybrid-1-%\" THEN shot_distance.distance BETWEEN 90 AND 290 \n"
                + "        WHEN shots.clubKey LIKE \"hybrid-2-%\" THEN shot_distance.distance BETWEEN 90 AND 280 \n"
                + "        WHEN shots.clubKey LIKE \"hybrid-%\" THEN shot_distance.distance BETWEEN 90 AND 270 \n"
                + "        WHEN shots.clubKey LIKE \"iron-1-%\" THEN shot_distance.distance BETWEEN 90 AND 270 \n"
                + "        WHEN shots.clubKey LIKE \"iron-2-%\" THEN shot_distance.distance BETWEEN 90 AND 260 \n"
                + "        WHEN shots.clubKey LIKE \"iron-3-%\" THEN shot_distance.distance BETWEEN 80 AND 250 \n"
                + "        WHEN shots.clubKey LIKE \"iron-4-%\" THEN shot_distance.distance BETWEEN 70 AND 240 \n"
                + "        WHEN shots.clubKey LIKE \"iron-5-%\" THEN shot_distance.distance BETWEEN 65 AND 230 \n"
                + "        WHEN shots.clubKey LIKE \"iron-6-%\" THEN shot_distance.distance BETWEEN 65 AND 220 \n"
                + "        WHEN shots.clubKey LIKE \"iron-7-%\" THEN shot_distance.distance BETWEEN 60 AND 210 \n"
                + "        WHEN shots.clubKey LIKE \"iron-8-%\" THEN shot_distance.distance BETWEEN 60 AND 200 \n"
                + "        WHEN shots.clubKey LIKE \"iron-9-%\" THEN shot_distance.distance BETWEEN 55 AND 190 \n"
                + "        WHEN shots.clubKey LIKE \"iron-10-%\" THEN shot_distance.distance BETWEEN 50 AND 180 \n"
                + "        WHEN shots.clubKey LIKE \"iron-%\" THEN shot_distance.distance BETWEEN 50 AND 170 \n"
                + "        WHEN shots.clubKey LIKE \"pitchingWedge%\" THEN shot_distance.distance BETWEEN 50 AND 180 \n"
                + "        WHEN shots.clubKey LIKE \"gapWedge%\" THEN shot_distance.distance BETWEEN 40 AND 170 \n"
                + "        WHEN shots.clubKey LIKE \"sandWedge%\" THEN shot_distance.distance BETWEEN 20 AND 150 \n"
                + "        WHEN shots.clubKey LIKE \"lobWedge%\" THEN shot_distance.distance BETWEEN 10 AND 140 \n"
                + "        WHEN shots.clubKey LIKE \"chipper%\" THEN shot_distance.distance BETWEEN 3 AND 60\n"
                + "        ELSE shot_distance.distance\n"
                + "        END\n"
                + "        \n"
                + "    ORDER BY shots.editionDate DESC\n"
                + "         ) as a\n"
                + "            WHERE a.uuid IN  \n"
                + "                ( SELECT b.uuid FROM ( \n"
                + "    SELECT\n"
                + "        shots.clubKey,\n"
                + "        shot_distance.distance,\n"
                + "        shots.editionDate,\n"
                + "        shots.uuid\n"
                + "    FROM shots\n"
                + "        INNER JOIN shot_distance ON shots.uuid = shot_distance.shot_id\n"
                + "    WHERE\n"
                + "        shots.clubKey IS NOT NULL\n"
                + "        AND shot_distance.distance  IS NOT NULL\n"
                + "        AND shot_distance.distance > 0\n"
                + "        AND \n"
                + "        CASE\n"
                + "        WHEN shots.clubKey LIKE \"wood-1-%\" THEN shot_distance.distance BETWEEN 100 AND 340 \n"
                + "        WHEN shots.clubKey LIKE \"wood-%\" THEN shot_distance.distance BETWEEN 90 AND 300 \n"
                + "        WHEN shots.clubKey LIKE \"hybrid-1-%\" THEN shot_distance.distance BETWEEN 90 AND 290 \n"
                + "        WHEN shots.clubKey LIKE \"hybrid-2-%\" THEN shot_distance.distance BETWEEN 90 AND 280 \n"
                + "        WHEN shots.clubKey LIKE \"hybrid-%\" THEN shot_distance.distance BETWEEN 90 AND 270 \n"
                + "        WHEN shots.clubKey LIKE \"iron-1-%\" THEN shot_distance.distance BETWEEN 90 AND 270 \n"
                + "        WHEN shots.clubKey LIKE \"iron-2-%\" THEN shot_distance.distance BETWEEN 90 AND 260 \n"
                + "        WHEN shots.clubKey LIKE \"iron-3-%\" THEN shot_distance.distance BETWEEN 80 AND 250 \n"
                + "        WHEN shots.clubKey LIKE \"iron-4-%\" THEN shot_distance.distance BETWEEN 70 AND 240 \n"
                + "        WHEN shots.clubKey LIKE \"iron-5-%\" THEN shot_distance.distance BETWEEN 65 AND 230 \n"
                + "        WHEN shots.clubKey LIKE \"iron-6-%\" THEN shot_distance.distance BETWEEN 65 AND 220 \n"
                + "        WHEN shots.clubKey LIKE \"iron-7-%\" THEN shot_distance.distance BETWEEN 60 AND 210 \n"
                + "        WHEN shots.clubKey LIKE \"iron-8-%\" THEN shot_distance.distance BETWEEN 60 AND 200 \n"
                + "        WHEN shots.clubKey LIKE \"iron-9-%\" THEN shot_distance.distance BETWEEN 55 AND 190 \n"
                + "        WHEN shots.clubKey LIKE \"iron-10-%\" THEN shot_distance.distance BETWEEN 50 AND 180 \n"
                + "        WHEN shots.clubKey LIKE \"iron-%\" THEN shot_distance.distance BETWEEN 50 AND 170 \n"
                + "        WHEN shots.clubKey LIKE \"pitchingWedge%\" THEN shot_distance.distance BETWEEN 50 AND 180 \n"
                + "        WHEN shots.clubKey LIKE \"gapWedge%\" THEN shot_distance.distance BETWEEN 40 AND 170 \n"
                + "        WHEN shots.clubKey LIKE \"sandWedge%\" THEN shot_distance.distance BETWEEN 20 AND 150 \n"
                + "        WHEN shots.clubKey LIKE \"lobWedge%\" THEN shot_distance.distance BETWEEN 10 AND 140 \n"
                + "        WHEN shots.clubKey LIKE \"chipper%\" THEN shot_distance.distance BETWEEN 3 AND 60\n"
                + "        ELSE shot_distance.distance\n"
                + "        END\n"
                + "        \n"
                + "    ORDER BY shots.editionDate DESC\n"
                + "         ) as b\n"
                + "                  WHERE b.clubKey = a.clubKey\n"
                + "                  ORDER by editionDate DESC \n"
                + "                  LIMIT 7\n"
                + "                )\n"
                + "            GROUP BY a.clubKey\n"
                + "            HAVING count(*) == 7\n"
                + "        ";
        // Each grouped value is a trimmed mean. For the seven distances 100, 150, 152, 155, 158,
        // 160 and 200, the sum is 1075. Removing 100 and 200 leaves 775, and dividing by 7-2=5 as
        // a float gives 155.0. HAVING count(*) == 7 leaves out clubs with fewer valid shots, so
        // they are absent from the list rather than given a partial average. The query has no
        // parameters, hence zero bind slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor must be closed in the finally block below, however the mapping ends.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfClub = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "club");
            final int _cursorIndexOfDistance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            // The list is presized from the row count, which is one row per club that passed the
            // seven-shot filter.
            final List<ClubDistanceEntity> _result = new ArrayList<ClubDistanceEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ClubDistanceEntity _item;
                final String _tmpClub;
                _tmpClub = _cursor.getString(_cursorIndexOfClub);
                final int _tmpDistance;
                // The average is a real value read with getInt, so 155.0 comes back as 155. The
                // club column is never null here, because subquery a excludes null club keys.
                _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
                _item = new ClubDistanceEntity(_tmpClub,_tmpDistance);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query object is released, so the statement is
            // returned only once its results are no longer read.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Integer getDistanceForClub(String club) {
        // This uses the same band filter and trimmed mean as getAllClubDistances, but for one
        // bound club. The inner query keeps that club's seven latest shots by editionDate, and the
        // outer query averages them only when exactly seven were found.
        final String _sql = "\n"
                + "            SELECT\n"
                + "                (sum(distance)-min(distance)-max(distance)) / cast(count(*)-2 as float) AS distance\n"
                + "            FROM (\n"
                + "                SELECT\n"
                + "                    shots.clubKey,\n"
                + "                    shot_distance.distance\n"
                + "                FROM shots\n"
                + "                    INNER JOIN shot_distance ON shots.uuid = shot_distance.shot_id\n"
                + "                WHERE\n"
                + "                    shots.clubKey == ?\n"
                + "                    AND shot_distance.distance  IS NOT NULL\n"
                + "                    AND shot_distance.distance > 0\n"
                + "                    AND \n"
                + "        CASE\n"
                + "        WHEN shots.clubKey LIKE \"wood-1-%\" THEN shot_distance.distance BETWEEN 100 AND 340 \n"
                + "        WHEN shots.clubKey LIKE \"wood-%\" THEN shot_distance.distance BETWEEN 90 AND 300 \n"
                + "        WHEN shots.clubKey LIKE \"hybrid-1-%\" THEN shot_distance.distance BETWEEN 90 AND 290 \n"
                + "        WHEN shots.clubKey LIKE \"hybrid-2-%\" THEN shot_distance.distance BETWEEN 90 AND 280 \n"
                + "        WHEN shots.clubKey LIKE \"hybrid-%\" THEN shot_distance.distance BETWEEN 90 AND 270 \n"
                + "        WHEN shots.clubKey LIKE \"iron-1-%\" THEN shot_distance.distance BETWEEN 90 AND 270 \n"
                + "        WHEN shots.clubKey LIKE \"iron-2-%\" THEN shot_distance.distance BETWEEN 90 AND 260 \n"
                + "        WHEN shots.clubKey LIKE \"iron-3-%\" THEN shot_distance.distance BETWEEN 80 AND 250 \n"
                + "        WHEN shots.clubKey LIKE \"iron-4-%\" THEN shot_distance.distance BETWEEN 70 AND 240 \n"
                + "        WHEN shots.clubKey LIKE \"iron-5-%\" THEN shot_distance.distance BETWEEN 65 AND 230 \n"
                + "        WHEN shots.clubKey LIKE \"iron-6-%\" THEN shot_distance.distance BETWEEN 65 AND 220 \n"
                + "        WHEN shots.clubKey LIKE \"iron-7-%\" THEN shot_distance.distance BETWEEN 60 AND 210 \n"
                + "        WHEN shots.clubKey LIKE \"iron-8-%\" THEN shot_distance.distance BETWEEN 60 AND 200 \n"
                + "        WHEN shots.clubKey LIKE \"iron-9-%\" THEN shot_distance.distance BETWEEN 55 AND 190 \n"
                + "        WHEN shots.clubKey LIKE \"iron-10-%\" THEN shot_distance.distance BETWEEN 50 AND 180 \n"
                + "        WHEN shots.clubKey LIKE \"iron-%\" THEN shot_distance.distance BETWEEN 50 AND 170 \n"
                + "        WHEN shots.clubKey LIKE \"pitchingWedge%\" THEN shot_distance.distance BETWEEN 50 AND 180 \n"
                + "        WHEN shots.clubKey LIKE \"gapWedge%\" THEN shot_distance.distance BETWEEN 40 AND 170 \n"
                + "        WHEN shots.clubKey LIKE \"sandWedge%\" THEN shot_distance.distance BETWEEN 20 AND 150 \n"
                + "        WHEN shots.clubKey LIKE \"lobWedge%\" THEN shot_distance.distance BETWEEN 10 AND 140 \n"
                + "        WHEN shots.clubKey LIKE \"chipper%\" THEN shot_distance.distance BETWEEN 3 AND 60\n"
                + "        ELSE shot_distance.distance\n"
                + "        END\n"
                + "        \n"
                + "                ORDER BY shots.editionDate DESC\n"
                + "                LIMIT 7\n"
                + "            )\n"
                + "            GROUP BY clubKey\n"
                + "            HAVING count(*) == 7\n"
                + "        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null club binds NULL, and clubKey == NULL is never true in SQL, so the query returns
        // no row and the method returns null.
        if (club == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, club);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final Integer _result;
            // No row means the club has fewer than seven qualifying shots. That case, like a NULL
            // value, yields null; otherwise the trimmed mean is read as an int, so 155.0 becomes
            // 155.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getInt(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
