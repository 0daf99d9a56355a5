package com.obnonia.androidapp.model.dao;

import android.database.Cursor;

import androidx.room.x.b;
import androidx.room.x.c_2;

import com.obnonia.androidapp.model.IGClubSyncState;
import com.obnonia.synckotlin.ServerClub;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-backed store for the club sync state. Both reads take just the first row of clubSyncState.
 */
public final class ClubSyncStateDao extends ClubSyncHelper {
    private final androidx.room.m_2 database;
    private final androidx.room.f_2<IGClubSyncState> insertState;

    public ClubSyncStateDao(androidx.room.m_2 database) {
        this.database = database;
        this.insertState = new androidx.room.f_2<IGClubSyncState>(database) {
            @Override
            public String d() {
                // INSERT OR REPLACE overwrites a row that conflicts with the saved one instead of
                // failing, so saving twice with the same id leaves one row.
                return "INSERT OR REPLACE INTO `clubSyncState` (`id`,`localSyncTimestamp`,`maxSyncTimestamp`,`serverSyncTimestamp`) VALUES (?,?,?,?)";
            }

            @Override
            public void g(d.r.a.f_2 statement, IGClubSyncState clubSyncState) {
                // Bind positions 1 to 4 follow the column order in the SQL above. Reordering
                // either one swaps timestamps.
                statement.r0(1, clubSyncState.getId());
                statement.r0(2, clubSyncState.getLocalSyncTimestamp());
                statement.r0(3, clubSyncState.getMaxSyncTimestamp());
                statement.r0(4, clubSyncState.getServerSyncTimestamp());
            }
        };
    }

    @Override
    protected IGClubSyncState readCurrentState() {
        IGClubSyncState clubSyncState;
        androidx.room.p query = androidx.room.p.c("SELECT * from clubSyncState LIMIT 1", 0);
        this.database.b();
        Cursor cursor = c_2.b(this.database, query, false, null);
        try {
            int idIndex = b.c(cursor, "id");
            int localSyncTimestampIndex = b.c(cursor, "localSyncTimestamp");
            int maxSyncTimestampIndex = b.c(cursor, "maxSyncTimestamp");
            int serverSyncTimestampIndex = b.c(cursor, "serverSyncTimestamp");
            // An empty table yields null. getCurrentState then supplies the defaults.
            if (cursor.moveToFirst()) {
                clubSyncState = new IGClubSyncState(cursor.getLong(idIndex), cursor.getLong(localSyncTimestampIndex), cursor.getLong(maxSyncTimestampIndex), cursor.getLong(serverSyncTimestampIndex));
            } else {
                clubSyncState = null;
            }
            return clubSyncState;
        } finally {
            // The cursor is closed in finally, so it is released even when a column lookup throws.
            cursor.close();
            query.f();
        }
    }

    @Override
    public g.a.f_2<IGClubSyncState> observeState() {
        // This query object is shared by every call of the Callable, so it is released only in
        // finalize, not after each read.
        final androidx.room.p query = androidx.room.p.c("SELECT * from clubSyncState LIMIT 1", 0);
        return androidx.room.q.a(this.database, false, new String[]{"clubSyncState"}, new Callable<IGClubSyncState>() {
            @Override
            public IGClubSyncState call() {
                IGClubSyncState clubSyncState;
                Cursor cursor = c_2.b(ClubSyncStateDao.this.database, query, false, null);
                try {
                    int idIndex = b.c(cursor, "id");
                    int localSyncTimestampIndex = b.c(cursor, "localSyncTimestamp");
                    int maxSyncTimestampIndex = b.c(cursor, "maxSyncTimestamp");
                    int serverSyncTimestampIndex = b.c(cursor, "serverSyncTimestamp");
                    if (cursor.moveToFirst()) {
                        clubSyncState = new IGClubSyncState(cursor.getLong(idIndex), cursor.getLong(localSyncTimestampIndex), cursor.getLong(maxSyncTimestampIndex), cursor.getLong(serverSyncTimestampIndex));
                    } else {
                        clubSyncState = null;
                    }
                    return clubSyncState;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                query.f();
            }
        });
    }

    @Override
    public void syncClubs(long requestCounter, long syncTimestamp, List<ServerClub> clubs, boolean complete) {
        // The whole batch from super.syncClubs runs between c() and h(). w() is reached only when
        // super returns without throwing.
        this.database.c();
        try {
            super.syncClubs(requestCounter, syncTimestamp, clubs, complete);
            this.database.w();
        } finally {
            this.database.h();
        }
    }

    @Override
    protected void saveState(IGClubSyncState clubSyncState) {
        // The insert sits between c() and h(), and w() is skipped if the insert throws.
        this.database.b();
        this.database.c();
        try {
            this.insertState.h(clubSyncState);
            this.database.w();
        } finally {
            this.database.h();
        }
    }
}
