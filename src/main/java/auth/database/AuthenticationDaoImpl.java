/*
 * Implements AuthenticationDao over a Room database with raw SQL on the authentication table.
 * insert binds each entity field to a prepared INSERT OR REPLACE statement inside a transaction,
 * and getAuthentication reads the first row back into an AuthenticationEntity or returns null.
 * Both methods first assert that no suspending transaction is open. The insertion adapter is built
 * once in the constructor and reused for every insert.
 */
package auth.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AuthenticationDaoImpl implements AuthenticationDao {

    private final RoomDatabase __db;
    private final EntityInsertionAdapter<AuthenticationEntity> __insertionAdapter;
    public AuthenticationDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new EntityInsertionAdapter<AuthenticationEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a key conflict overwrite the existing row instead of failing.
                return "INSERT OR REPLACE INTO `authentication` (`id`,`access_token`,`access_token_expire_at`,`refresh_token`,`refresh_token_expire_at`,`client_id`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AuthenticationEntity value) {
                // Placeholder indexes 1 to 6 follow the column list of the query above; adding or
                // reordering a column means changing both places.
                statement.bindLong(1, value.getId());
                // Nullable text fields bind SQL NULL, because bindString does not accept null.
                if (value.getAccessToken() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getAccessToken());
                }
                // The access expiry is a primitive long, so it is always bound as a number.
                statement.bindLong(3, value.getAccessTokenExpirationTimestamp());
                if (value.getRefreshToken() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getRefreshToken());
                }
                if (value.getRefreshTokenExpirationTimestamp() == null) {
                    statement.bindNull(5);
                } else {
                    // Unboxes the Long, and does so only after the null check.
                    statement.bindLong(5, value.getRefreshTokenExpirationTimestamp());
                }
                if (value.getClientId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getClientId());
                }
            }
        };
    }

    @Override
    public void insert(final AuthenticationEntity authenticationEntity) {
        __db.assertNotSuspendingTransaction();
        // setTransactionSuccessful runs only if insert returns normally; endTransaction in finally
        // then commits, or rolls back when the insert threw.
        __db.beginTransaction();
        try {
            __insertionAdapter.insert(authenticationEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public AuthenticationEntity getAuthentication() {
        // LIMIT 1 returns at most one row, and the query has no ORDER BY.
        final String _sql = "SELECT * FROM authentication LIMIT 1";
        // The statement takes zero bind arguments; the pooled statement is released in the finally
        // block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // getColumnIndexOrThrow fails at once if the table lacks any column this method reads.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
            final int _cursorIndexOfAccessTokenExpirationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token_expire_at");
            final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_token");
            final int _cursorIndexOfRefreshTokenExpirationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_token_expire_at");
            final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
            final AuthenticationEntity _result;
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpAccessToken;
                _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
                final long _tmpAccessTokenExpirationTimestamp;
                _tmpAccessTokenExpirationTimestamp = _cursor.getLong(_cursorIndexOfAccessTokenExpirationTimestamp);
                final String _tmpRefreshToken;
                _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
                final Long _tmpRefreshTokenExpirationTimestamp;
                // getLong cannot return NULL, so isNull is checked first to keep a missing refresh
                // expiry as null.
                if (_cursor.isNull(_cursorIndexOfRefreshTokenExpirationTimestamp)) {
                    _tmpRefreshTokenExpirationTimestamp = null;
                } else {
                    _tmpRefreshTokenExpirationTimestamp = _cursor.getLong(_cursorIndexOfRefreshTokenExpirationTimestamp);
                }
                final String _tmpClientId;
                _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
                _result = new AuthenticationEntity(_tmpId,_tmpAccessToken,_tmpAccessTokenExpirationTimestamp,_tmpRefreshToken,_tmpRefreshTokenExpirationTimestamp,_tmpClientId);
            } else {
                // An empty table yields null, which AuthenticationStore.hasAuthentication reads as
                // no stored authentication.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released even when reading throws.
            _cursor.close();
            _statement.release();
        }
    }
}
