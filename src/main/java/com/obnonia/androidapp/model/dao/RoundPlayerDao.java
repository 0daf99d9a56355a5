/*
 * Stores the players of rounds in the roundPlayers table through Room. Each write (insert, update
 * by uuid, delete by uuid, and renaming the 'me' player of a round) runs its statement in its own
 * transaction. The tee lookups join rounds to find the tee name from a player's most recently
 * started round. observePlayer re-emits one player, found by uuid, whenever the table changes. A
 * player's tee is stored flattened into five tee_ columns and rebuilt on read.
 */
package com.obnonia.androidapp.model.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.obnonia.androidapp.model.RoundPlayer;
import com.obnonia.androidapp.model.Tee;

import java.util.concurrent.Callable;

public final class RoundPlayerDao extends RoundPlayerDaoBase {
    private final androidx.room.RoomDatabase database;
    /**
     * The adapter fills 17 placeholders in column-list order, and several getters feed columns
     * with other names: getPictureUrl into pictureUUID, getNickname into email, getHandicap into
     * handicapIndex, isActive into hasCustomHandicapIndex, getHoleNumber into position,
     * getStartTime into date, getEndTime into scoringInfoEditionDate, and tee.isFemale into
     * tee_ladiesTee.
     */
    private final androidx.room.EntityInsertionAdapter<RoundPlayer> insertPlayer;
    /**
     * Uses the same 17 bindings as insertPlayer, plus the player's uuid again as placeholder 18
     * for the WHERE clause. OR ABORT makes a constraint conflict fail the statement instead of
     * replacing the row.
     */
    private final androidx.room.EntityDeletionOrUpdateAdapter<RoundPlayer> updatePlayer;
    /**
     * Shared statements are compiled once and handed out by acquire. Each user must release the
     * statement it acquired, which the methods below do in finally.
     */
    private final androidx.room.SharedSQLiteStatement deletePlayer;
    private final androidx.room.SharedSQLiteStatement updatePlayerNames;

    public RoundPlayerDao(androidx.room.RoomDatabase database) {
        this.database = database;
        this.insertPlayer = new androidx.room.EntityInsertionAdapter<RoundPlayer>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `roundPlayers` (`firstName`,`lastName`,`pictureUUID`,`email`,`handicapIndex`,`hasCustomHandicapIndex`,`uuid`,`roundUUID`,`playerUUID`,`position`,`date`,`scoringInfoEditionDate`,`tee_name`,`tee_hexColor`,`tee_ladiesTee`,`tee_sss`,`tee_slope`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, RoundPlayer roundPlayer) {
                // Nullable strings go through bindNull, because bindString rejects null.
                if (roundPlayer.getFirstName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, roundPlayer.getFirstName());
                }
                if (roundPlayer.getLastName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, roundPlayer.getLastName());
                }
                if (roundPlayer.getPictureUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, roundPlayer.getPictureUrl());
                }
                if (roundPlayer.getNickname() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, roundPlayer.getNickname());
                }
                // The float handicap is widened to double, and booleans are stored as 1 or 0.
                statement.bindDouble(5, (double) roundPlayer.getHandicap());
                statement.bindLong(6, roundPlayer.isActive() ? 1 : 0);
                String uuid = roundPlayer.uuid;
                if (uuid == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, uuid);
                }
                String roundUuid = roundPlayer.roundUUID;
                if (roundUuid == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, roundUuid);
                }
                String playerUuid = roundPlayer.playerUUID;
                if (playerUuid == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, playerUuid);
                }
                statement.bindLong(10, (long) roundPlayer.getHoleNumber());
                statement.bindLong(11, roundPlayer.getStartTime());
                statement.bindLong(12, roundPlayer.getEndTime());
                Tee tee = roundPlayer.tee;
                // With a tee, its five fields fill placeholders 13 to 17 and the return skips the
                // null bindings below. Without a tee, all five tee columns are bound NULL.
                if (tee != null) {
                    if (tee.getName() == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, tee.getName());
                    }
                    if (tee.getHexColor() == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, tee.getHexColor());
                    }
                    statement.bindLong(15, tee.isFemale() ? 1 : 0);
                    statement.bindDouble(16, tee.getSss());
                    statement.bindDouble(17, tee.getSlope());
                    return;
                }
                statement.bindNull(13);
                statement.bindNull(14);
                statement.bindNull(15);
                statement.bindNull(16);
                statement.bindNull(17);
            }
        };
        this.updatePlayer = new androidx.room.EntityDeletionOrUpdateAdapter<RoundPlayer>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `roundPlayers` SET `firstName` = ?,`lastName` = ?,`pictureUUID` = ?,`email` = ?,`handicapIndex` = ?,`hasCustomHandicapIndex` = ?,`uuid` = ?,`roundUUID` = ?,`playerUUID` = ?,`position` = ?,`date` = ?,`scoringInfoEditionDate` = ?,`tee_name` = ?,`tee_hexColor` = ?,`tee_ladiesTee` = ?,`tee_sss` = ?,`tee_slope` = ? WHERE `uuid` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, RoundPlayer roundPlayer) {
                if (roundPlayer.getFirstName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, roundPlayer.getFirstName());
                }
                if (roundPlayer.getLastName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, roundPlayer.getLastName());
                }
                if (roundPlayer.getPictureUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, roundPlayer.getPictureUrl());
                }
                if (roundPlayer.getNickname() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, roundPlayer.getNickname());
                }
                statement.bindDouble(5, (double) roundPlayer.getHandicap());
                statement.bindLong(6, roundPlayer.isActive() ? 1 : 0);
                String uuid = roundPlayer.uuid;
                if (uuid == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, uuid);
                }
                String roundUuid = roundPlayer.roundUUID;
                if (roundUuid == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, roundUuid);
                }
                String playerUuid = roundPlayer.playerUUID;
                if (playerUuid == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, playerUuid);
                }
                statement.bindLong(10, (long) roundPlayer.getHoleNumber());
                statement.bindLong(11, roundPlayer.getStartTime());
                statement.bindLong(12, roundPlayer.getEndTime());
                Tee tee = roundPlayer.tee;
                if (tee != null) {
                    if (tee.getName() == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, tee.getName());
                    }
                    if (tee.getHexColor() == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, tee.getHexColor());
                    }
                    statement.bindLong(15, tee.isFemale() ? 1 : 0);
                    statement.bindDouble(16, tee.getSss());
                    statement.bindDouble(17, tee.getSlope());
                } else {
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                }
                // A null uuid makes the WHERE clause read uuid = NULL, which matches no row in
                // SQL, so such a player updates nothing.
                String whereUuid = roundPlayer.uuid;
                if (whereUuid == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, whereUuid);
                }
            }
        };
        this.deletePlayer = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM roundPlayers WHERE uuid = ?";
            }
        };
        this.updatePlayerNames = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Placeholders run firstName, lastName, date, roundUUID in that order. Only rows
                // whose playerUUID is the literal 'me' are changed.
                return "\n            UPDATE roundPlayers\n               SET firstName = ?,\n                   lastName = ?,\n                   date = ?\n             WHERE roundUUID = ?\n               AND playerUUID = 'me'\n         ";
            }
        };
    }

    @Override
    public void deleteByUuid(String uuid) {
        // A null uuid binds NULL, and uuid = NULL matches no row, so nothing is deleted. The
        // release in finally returns the shared statement even when the delete throws.
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = this.deletePlayer.acquire();
        if (uuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, uuid);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deletePlayer.release(statement);
        }
    }

    @Override
    protected String findLatestTeeName(String playerUuid) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT tee_name FROM roundPlayers as rp\n        JOIN rounds ON rounds.uuid = rp.roundUUID\n        WHERE rp.playerUUID = ?\n        ORDER BY rounds.started_at DESC\n        LIMIT 1\n        ", 1);
        if (playerUuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, playerUuid);
        }
        this.database.assertNotSuspendingTransaction();
        String teeName = null;
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                // Column 0 is tee_name, the only column selected.
                teeName = cursor.getString(0);
            }
            return teeName;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    protected String findLatestTeeNameForCourse(String playerUuid, String courseUuid) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT tee_name FROM roundPlayers as rp\n        JOIN rounds ON rounds.uuid = rp.roundUUID\n        WHERE rp.playerUUID = ?\n        AND rounds.courseUUID = ?\n        ORDER BY rounds.started_at DESC\n        LIMIT 1\n        ", 2);
        if (playerUuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, playerUuid);
        }
        if (courseUuid == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, courseUuid);
        }
        this.database.assertNotSuspendingTransaction();
        String teeName = null;
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                teeName = cursor.getString(0);
            }
            return teeName;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insertPlayer(RoundPlayer roundPlayer) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertPlayer.insert(roundPlayer);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public io.reactivex.Flowable<RoundPlayer> observePlayer(String uuid) {
        // The query is bound once here and reused on every re-run of the flow, so it is released
        // only in finalize.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM roundPlayers WHERE uuid = ?", 1);
        if (uuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, uuid);
        }
        // Room re-runs the callable whenever roundPlayers is written.
        return androidx.room.RxRoom.createFlowable(this.database, new String[]{"roundPlayers"}, new Callable<RoundPlayer>() {
            @Override
            public RoundPlayer call() {
                RoundPlayer roundPlayer;
                // The read runs between beginTransaction() and endTransaction(). The cursor is
                // closed before endTransaction() runs, and setTransactionSuccessful() is reached
                // only after a successful read.
                RoundPlayerDao.this.database.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(RoundPlayerDao.this.database, query, false, null);
                    try {
                        int firstNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
                        int lastNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
                        int pictureUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pictureUUID");
                        int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                        int handicapIndexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "handicapIndex");
                        int hasCustomHandicapIndexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasCustomHandicapIndex");
                        int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                        int roundUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "roundUUID");
                        int playerUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playerUUID");
                        int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
                        int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                        int scoringInfoEditionDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scoringInfoEditionDate");
                        int teeNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tee_name");
                        int teeHexColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tee_hexColor");
                        int teeLadiesTeeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tee_ladiesTee");
                        int teeSssIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tee_sss");
                        int teeSlopeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tee_slope");
                        // Only the first matching row is read, and no match yields null.
                        if (cursor.moveToFirst()) {
                            // The constructor order differs from the column order: uuid,
                            // roundUUID, playerUUID, position, date, scoringInfoEditionDate,
                            // email, firstName, lastName, pictureUUID, handicapIndex,
                            // hasCustomHandicapIndex, then a Tee of name, sss, slope, hexColor and
                            // ladiesTee. A Tee is always built here, so a player stored with a
                            // null tee reads back with a non-null Tee.
                            roundPlayer = new RoundPlayer(cursor.getString(uuidIndex), cursor.getString(roundUuidIndex), cursor.getString(playerUuidIndex), cursor.getInt(positionIndex), cursor.getLong(dateIndex), cursor.getLong(scoringInfoEditionDateIndex), cursor.getString(emailIndex), cursor.getString(firstNameIndex), cursor.getString(lastNameIndex), cursor.getString(pictureUuidIndex), cursor.getFloat(handicapIndexIndex), cursor.getInt(hasCustomHandicapIndexIndex) != 0, new Tee(cursor.getString(teeNameIndex), cursor.getDouble(teeSssIndex), cursor.getDouble(teeSlopeIndex), cursor.getString(teeHexColorIndex), cursor.getInt(teeLadiesTeeIndex) != 0));
                        } else {
                            roundPlayer = null;
                        }
                        RoundPlayerDao.this.database.setTransactionSuccessful();
                        return roundPlayer;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    RoundPlayerDao.this.database.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public int updatePlayer(RoundPlayer roundPlayer) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle returns the number of rows changed, which is 0 when no row has the player's
            // uuid.
            int updatedRows = this.updatePlayer.handle(roundPlayer) + 0;
            this.database.setTransactionSuccessful();
            return updatedRows;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updatePlayerNames(String firstName, String lastName, String roundUuid, long date) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = this.updatePlayerNames.acquire();
        if (firstName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, firstName);
        }
        if (lastName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, lastName);
        }
        statement.bindLong(3, date);
        if (roundUuid == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, roundUuid);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updatePlayerNames.release(statement);
        }
    }
}
