package com.obnonia.androidapp.model.dao;

import android.database.Cursor;

import androidx.room.x.b;
import androidx.room.x.c_2;

import com.obnonia.androidapp.model.RoundPlayer;
import com.obnonia.androidapp.model.Tee;

import java.util.concurrent.Callable;

/**
 * Room DAO for the roundPlayers table. Bind positions in each statement must match the placeholder
 * order of its SQL.
 */
public final class RoundPlayerDao extends RoundPlayerDaoBase {
    private final androidx.room.m_2 database;
    private final androidx.room.f_2<RoundPlayer> insertPlayer;
    private final androidx.room.e_2<RoundPlayer> updatePlayer;
    private final androidx.room.t deletePlayer;
    private final androidx.room.t updatePlayerNames;

    public RoundPlayerDao(androidx.room.m_2 database) {
        this.database = database;
        this.insertPlayer = new androidx.room.f_2<RoundPlayer>(database) {
            @Override
            public String d() {
                // Columns are bound from differently named getters. pictureUUID comes from
                // getPictureUrl, email from getNickname, hasCustomHandicapIndex from isActive,
                // position from getHoleNumber, date from getStartTime, scoringInfoEditionDate from
                // getEndTime and tee_ladiesTee from isFemale.
                return "INSERT OR REPLACE INTO `roundPlayers` (`firstName`,`lastName`,`pictureUUID`,`email`,`handicapIndex`,`hasCustomHandicapIndex`,`uuid`,`roundUUID`,`playerUUID`,`position`,`date`,`scoringInfoEditionDate`,`tee_name`,`tee_hexColor`,`tee_ladiesTee`,`tee_sss`,`tee_slope`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(d.r.a.f_2 statement, RoundPlayer roundPlayer) {
                if (roundPlayer.getFirstName() == null) {
                    statement.T(1);
                } else {
                    statement.C(1, roundPlayer.getFirstName());
                }
                if (roundPlayer.getLastName() == null) {
                    statement.T(2);
                } else {
                    statement.C(2, roundPlayer.getLastName());
                }
                if (roundPlayer.getPictureUrl() == null) {
                    statement.T(3);
                } else {
                    statement.C(3, roundPlayer.getPictureUrl());
                }
                if (roundPlayer.getNickname() == null) {
                    statement.T(4);
                } else {
                    statement.C(4, roundPlayer.getNickname());
                }
                statement.Y(5, (double) roundPlayer.getHandicap());
                // Booleans are stored as 1 or 0, and observePlayer reads them back with != 0.
                statement.r0(6, roundPlayer.isActive() ? 1 : 0);
                String uuid = roundPlayer.uuid;
                if (uuid == null) {
                    statement.T(7);
                } else {
                    statement.C(7, uuid);
                }
                String roundUuid = roundPlayer.roundUUID;
                if (roundUuid == null) {
                    statement.T(8);
                } else {
                    statement.C(8, roundUuid);
                }
                String playerUuid = roundPlayer.playerUUID;
                if (playerUuid == null) {
                    statement.T(9);
                } else {
                    statement.C(9, playerUuid);
                }
                statement.r0(10, (long) roundPlayer.getHoleNumber());
                statement.r0(11, roundPlayer.getStartTime());
                statement.r0(12, roundPlayer.getEndTime());
                // With a null tee, all five tee columns are bound as NULL. observePlayer still
                // builds a Tee from such a row.
                Tee tee = roundPlayer.tee;
                if (tee != null) {
                    if (tee.getName() == null) {
                        statement.T(13);
                    } else {
                        statement.C(13, tee.getName());
                    }
                    if (tee.getHexColor() == null) {
                        statement.T(14);
                    } else {
                        statement.C(14, tee.getHexColor());
                    }
                    statement.r0(15, tee.isFemale() ? 1 : 0);
                    statement.Y(16, tee.getSss());
                    statement.Y(17, tee.getSlope());
                    // The early return skips the NULL bindings below, which apply only when tee is
                    // null.
                    return;
                }
                statement.T(13);
                statement.T(14);
                statement.T(15);
                statement.T(16);
                statement.T(17);
            }
        };
        this.updatePlayer = new androidx.room.e_2<RoundPlayer>(database) {
            @Override
            public String d() {
                // Placeholders 1 to 17 mirror the insert. The 18th binds the same uuid for the
                // WHERE clause, so the uuid column is rewritten with its own value.
                return "UPDATE OR ABORT `roundPlayers` SET `firstName` = ?,`lastName` = ?,`pictureUUID` = ?,`email` = ?,`handicapIndex` = ?,`hasCustomHandicapIndex` = ?,`uuid` = ?,`roundUUID` = ?,`playerUUID` = ?,`position` = ?,`date` = ?,`scoringInfoEditionDate` = ?,`tee_name` = ?,`tee_hexColor` = ?,`tee_ladiesTee` = ?,`tee_sss` = ?,`tee_slope` = ? WHERE `uuid` = ?";
            }

            @Override
            public void g(d.r.a.f_2 statement, RoundPlayer roundPlayer) {
                if (roundPlayer.getFirstName() == null) {
                    statement.T(1);
                } else {
                    statement.C(1, roundPlayer.getFirstName());
                }
                if (roundPlayer.getLastName() == null) {
                    statement.T(2);
                } else {
                    statement.C(2, roundPlayer.getLastName());
                }
                if (roundPlayer.getPictureUrl() == null) {
                    statement.T(3);
                } else {
                    statement.C(3, roundPlayer.getPictureUrl());
                }
                if (roundPlayer.getNickname() == null) {
                    statement.T(4);
                } else {
                    statement.C(4, roundPlayer.getNickname());
                }
                statement.Y(5, (double) roundPlayer.getHandicap());
                statement.r0(6, roundPlayer.isActive() ? 1 : 0);
                String uuid = roundPlayer.uuid;
                if (uuid == null) {
                    statement.T(7);
                } else {
                    statement.C(7, uuid);
                }
                String roundUuid = roundPlayer.roundUUID;
                if (roundUuid == null) {
                    statement.T(8);
                } else {
                    statement.C(8, roundUuid);
                }
                String playerUuid = roundPlayer.playerUUID;
                if (playerUuid == null) {
                    statement.T(9);
                } else {
                    statement.C(9, playerUuid);
                }
                statement.r0(10, (long) roundPlayer.getHoleNumber());
                statement.r0(11, roundPlayer.getStartTime());
                statement.r0(12, roundPlayer.getEndTime());
                Tee tee = roundPlayer.tee;
                if (tee != null) {
                    if (tee.getName() == null) {
                        statement.T(13);
                    } else {
                        statement.C(13, tee.getName());
                    }
                    if (tee.getHexColor() == null) {
                        statement.T(14);
                    } else {
                        statement.C(14, tee.getHexColor());
                    }
                    statement.r0(15, tee.isFemale() ? 1 : 0);
                    statement.Y(16, tee.getSss());
                    statement.Y(17, tee.getSlope());
                } else {
                    statement.T(13);
                    statement.T(14);
                    statement.T(15);
                    statement.T(16);
                    statement.T(17);
                }
                // A null uuid binds NULL, and `uuid = NULL` is never true in SQL, so no row is
                // updated.
                String whereUuid = roundPlayer.uuid;
                if (whereUuid == null) {
                    statement.T(18);
                } else {
                    statement.C(18, whereUuid);
                }
            }
        };
        this.deletePlayer = new androidx.room.t(database) {
            @Override
            public String d() {
                return "DELETE FROM roundPlayers WHERE uuid = ?";
            }
        };
        this.updatePlayerNames = new androidx.room.t(database) {
            @Override
            public String d() {
                // Only the row whose playerUUID is the literal 'me' within the given round is
                // renamed. Its date is overwritten too.
                return "\n            UPDATE roundPlayers\n               SET firstName = ?,\n                   lastName = ?,\n                   date = ?\n             WHERE roundUUID = ?\n               AND playerUUID = 'me'\n         ";
            }
        };
    }

    @Override
    public void deleteByUuid(String uuid) {
        this.database.b();
        d.r.a.f_2 statement = this.deletePlayer.a();
        // A null uuid binds NULL, which matches no row under `=`, so nothing is deleted.
        if (uuid == null) {
            statement.T(1);
        } else {
            statement.C(1, uuid);
        }
        this.database.c();
        try {
            statement.K();
            this.database.w();
        } finally {
            this.database.h();
            this.deletePlayer.f(statement);
        }
    }

    @Override
    protected String findLatestTeeName(String playerUuid) {
        // The tee of the player's most recent round by started_at is returned. Rows without a
        // matching round are dropped by the join.
        androidx.room.p query = androidx.room.p.c("\n        SELECT tee_name FROM roundPlayers as rp\n        JOIN rounds ON rounds.uuid = rp.roundUUID\n        WHERE rp.playerUUID = ?\n        ORDER BY rounds.started_at DESC\n        LIMIT 1\n        ", 1);
        if (playerUuid == null) {
            query.T(1);
        } else {
            query.C(1, playerUuid);
        }
        this.database.b();
        String teeName = null;
        Cursor cursor = c_2.b(this.database, query, false, null);
        try {
            // This returns null when no row matches or when the stored tee_name is NULL.
            if (cursor.moveToFirst()) {
                teeName = cursor.getString(0);
            }
            return teeName;
        } finally {
            cursor.close();
            query.f();
        }
    }

    @Override
    protected String findLatestTeeNameForCourse(String playerUuid, String courseUuid) {
        // Same as findLatestTeeName, but limited to rounds on one course.
        androidx.room.p query = androidx.room.p.c("\n        SELECT tee_name FROM roundPlayers as rp\n        JOIN rounds ON rounds.uuid = rp.roundUUID\n        WHERE rp.playerUUID = ?\n        AND rounds.courseUUID = ?\n        ORDER BY rounds.started_at DESC\n        LIMIT 1\n        ", 2);
        if (playerUuid == null) {
            query.T(1);
        } else {
            query.C(1, playerUuid);
        }
        if (courseUuid == null) {
            query.T(2);
        } else {
            query.C(2, courseUuid);
        }
        this.database.b();
        String teeName = null;
        Cursor cursor = c_2.b(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                teeName = cursor.getString(0);
            }
            return teeName;
        } finally {
            cursor.close();
            query.f();
        }
    }

    @Override
    public void insertPlayer(RoundPlayer roundPlayer) {
        this.database.b();
        this.database.c();
        try {
            this.insertPlayer.h(roundPlayer);
            this.database.w();
        } finally {
            this.database.h();
        }
    }

    @Override
    public g.a.f_2<RoundPlayer> observePlayer(String uuid) {
        final androidx.room.p query = androidx.room.p.c("SELECT * FROM roundPlayers WHERE uuid = ?", 1);
        if (uuid == null) {
            query.T(1);
        } else {
            query.C(1, uuid);
        }
        // The query is bound once and shared by every call, so it is released only in finalize.
        return androidx.room.q.a(this.database, true, new String[]{"roundPlayers"}, new Callable<RoundPlayer>() {
            @Override
            public RoundPlayer call() {
                RoundPlayer roundPlayer;
                // The read runs between c() and h(). The cursor is closed before h() runs, and w()
                // is reached only after a successful read.
                RoundPlayerDao.this.database.c();
                try {
                    Cursor cursor = c_2.b(RoundPlayerDao.this.database, query, false, null);
                    try {
                        int firstNameIndex = b.c(cursor, "firstName");
                        int lastNameIndex = b.c(cursor, "lastName");
                        int pictureUuidIndex = b.c(cursor, "pictureUUID");
                        int emailIndex = b.c(cursor, "email");
                        int handicapIndexIndex = b.c(cursor, "handicapIndex");
                        int hasCustomHandicapIndexIndex = b.c(cursor, "hasCustomHandicapIndex");
                        int uuidIndex = b.c(cursor, "uuid");
                        int roundUuidIndex = b.c(cursor, "roundUUID");
                        int playerUuidIndex = b.c(cursor, "playerUUID");
                        int positionIndex = b.c(cursor, "position");
                        int dateIndex = b.c(cursor, "date");
                        int scoringInfoEditionDateIndex = b.c(cursor, "scoringInfoEditionDate");
                        int teeNameIndex = b.c(cursor, "tee_name");
                        int teeHexColorIndex = b.c(cursor, "tee_hexColor");
                        int teeLadiesTeeIndex = b.c(cursor, "tee_ladiesTee");
                        int teeSssIndex = b.c(cursor, "tee_sss");
                        int teeSlopeIndex = b.c(cursor, "tee_slope");
                        if (cursor.moveToFirst()) {
                            // Columns are looked up by name, so the constructor order here need
                            // not match the column order. A missing row yields null.
                            roundPlayer = new RoundPlayer(cursor.getString(uuidIndex), cursor.getString(roundUuidIndex), cursor.getString(playerUuidIndex), cursor.getInt(positionIndex), cursor.getLong(dateIndex), cursor.getLong(scoringInfoEditionDateIndex), cursor.getString(emailIndex), cursor.getString(firstNameIndex), cursor.getString(lastNameIndex), cursor.getString(pictureUuidIndex), cursor.getFloat(handicapIndexIndex), cursor.getInt(hasCustomHandicapIndexIndex) != 0, new Tee(cursor.getString(teeNameIndex), cursor.getDouble(teeSssIndex), cursor.getDouble(teeSlopeIndex), cursor.getString(teeHexColorIndex), cursor.getInt(teeLadiesTeeIndex) != 0));
                        } else {
                            roundPlayer = null;
                        }
                        RoundPlayerDao.this.database.w();
                        return roundPlayer;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    RoundPlayerDao.this.database.h();
                }
            }

            @Override
            protected void finalize() {
                query.f();
            }
        });
    }

    @Override
    public int updatePlayer(RoundPlayer roundPlayer) {
        this.database.b();
        this.database.c();
        try {
            int updatedRows = this.updatePlayer.h(roundPlayer) + 0;
            this.database.w();
            return updatedRows;
        } finally {
            this.database.h();
        }
    }

    @Override
    public void updatePlayerNames(String firstName, String lastName, String roundUuid, long date) {
        this.database.b();
        d.r.a.f_2 statement = this.updatePlayerNames.a();
        if (firstName == null) {
            statement.T(1);
        } else {
            statement.C(1, firstName);
        }
        if (lastName == null) {
            statement.T(2);
        } else {
            statement.C(2, lastName);
        }
        // The date goes to position 3 and roundUuid to position 4, matching the SET and WHERE
        // order in the SQL.
        statement.r0(3, date);
        if (roundUuid == null) {
            statement.T(4);
        } else {
            statement.C(4, roundUuid);
        }
        this.database.c();
        try {
            statement.K();
            this.database.w();
        } finally {
            this.database.h();
            this.updatePlayerNames.f(statement);
        }
    }
}
