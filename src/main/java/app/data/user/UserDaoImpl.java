/*
 * Room-backed UserDao over the single `user` table. The constructor prepares an insert adapter, an
 * update adapter and a shared timestamp statement. insert and update each run in their own
 * transaction, and upsert wraps the base class's count-then-insert-or-update sequence in an outer
 * transaction so the check and the write commit together. getUser, loadUser and observeUser run
 * the same one-row query and map the row to UserEntity the same way. They differ only in delivery:
 * getUser returns synchronously, loadUser goes through a coroutine continuation, and observeUser
 * returns a Flowable that re-queries whenever the table changes.
 */
package app.data.user;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import kotlin.coroutines.Continuation;

import java.util.concurrent.Callable;

public final class UserDaoImpl extends UserDao {

    /**
     * Database that owns every transaction and query in this class; all adapters and statements
     * are bound to it.
     */
    private final RoomDatabase __db;

    /**
     * Runs the insert query below; its bind fills the ten placeholders in column order.
     */
    private final EntityInsertionAdapter<UserEntity> insertAdapter;

    /**
     * Runs the update query; handle returns the number of rows affected, which UserDao.upsert
     * checks for zero.
     */
    private final EntityDeletionOrUpdateAdapter<UserEntity> updateAdapter;

    /**
     * Room's SharedSQLiteStatement reuses one compiled statement across calls.
     */
    private final SharedSQLiteStatement updateTimestampStatement;

    public UserDaoImpl(RoomDatabase db) {
        this.__db = db;
        this.insertAdapter = new EntityInsertionAdapter<UserEntity>(db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation, such as a duplicate key, fail this
                // statement and throw instead of replacing the existing row.
                return "INSERT OR ABORT INTO `user` (`id`,`uuid`,`email`,`first_name`,`last_name`,`gender`,`birth_date`,`country_code`,`has_newsletter_subscription`,`last_edition_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserEntity value) {
                // Placeholders are 1-based and follow the column list: 1 is id, 2 to 8 are uuid
                // through country_code, 9 is the newsletter flag and 10 is the timestamp. Each
                // nullable string gets bindNull when absent.
                stmt.bindLong(1, value.getId());
                if (value.getUuid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUuid());
                }
                if (value.getEmail() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEmail());
                }
                if (value.getFirstName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFirstName());
                }
                if (value.getLastName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLastName());
                }
                if (value.getGender() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getGender());
                }
                if (value.getBirthDate() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getBirthDate());
                }
                if (value.getCountryCode() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCountryCode());
                }
                // SQLite has no boolean type, so the flag is stored as an integer: true becomes 1
                // and false becomes 0. null stays NULL, so an unknown value survives the round
                // trip.
                final Integer _tmp;
                if (value.getHasNewsletterSubscription() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getHasNewsletterSubscription() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, _tmp);
                }
                // The timestamp, like the id, is bound without a null check.
                stmt.bindLong(10, value.getLastEditionTimestampInMillis());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<UserEntity>(db) {
            @Override
            public String createQuery() {
                // Sets every column, id included, and matches the row by id in the WHERE clause. A
                // row with any other id is left untouched and the count returned is 0.
                return "UPDATE OR ABORT `user` SET `id` = ?,`uuid` = ?,`email` = ?,`first_name` = ?,`last_name` = ?,`gender` = ?,`birth_date` = ?,`country_code` = ?,`has_newsletter_subscription` = ?,`last_edition_timestamp` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserEntity value) {
                stmt.bindLong(1, value.getId());
                if (value.getUuid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUuid());
                }
                if (value.getEmail() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEmail());
                }
                if (value.getFirstName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFirstName());
                }
                if (value.getLastName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLastName());
                }
                if (value.getGender() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getGender());
                }
                if (value.getBirthDate() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getBirthDate());
                }
                if (value.getCountryCode() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCountryCode());
                }
                final Integer _tmp;
                if (value.getHasNewsletterSubscription() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getHasNewsletterSubscription() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, _tmp);
                }
                stmt.bindLong(10, value.getLastEditionTimestampInMillis());
                // The eleventh placeholder is the WHERE id. Because it equals placeholder 1, this
                // update never changes a row's id.
                stmt.bindLong(11, value.getId());
            }
        };
        this.updateTimestampStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so the statement sets the timestamp on every row of
                // the table.
                return "UPDATE user SET last_edition_timestamp = ?";
            }
        };
    }

    @Override
    protected void insert(UserEntity userEntity) {
        // Throws if the calling thread is inside a suspending Room transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.insertAdapter.insert(userEntity);
            // Marking success before endTransaction makes the insert commit. If insert throws, the
            // finally still ends the transaction without the mark, so nothing is written.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    protected int update(UserEntity userEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        int result;
        try {
            // handle returns the number of rows affected, which is 0 when no row has this entity's
            // id.
            result = this.updateAdapter.handle(userEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        // Read only after the transaction ends; a throw inside the try skips this line and
        // propagates.
        return result;
    }

    @Override
    public void upsert(UserEntity user) {
        // Outer transaction around count plus insert or update; the inner beginTransaction calls
        // nest inside it and nothing commits until this one ends successfully. If the base method
        // throws, for example on a mismatched id, the whole sequence rolls back.
        this.__db.beginTransaction();

        try {
            super.upsert(user);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public UserEntity getUser() {
        // LIMIT 1 yields at most the first row; upsert only inserts into an empty table.
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM user LIMIT 1", 0);
        this.__db.assertNotSuspendingTransaction();

        // Holds the decoded newsletter flag; it starts null, so a NULL column yields a null
        // Boolean.
        Boolean _tmp_1 = null;
        final Cursor _cursor = DBUtil.query(this.__db, _sql, false, null);
        try {
            // Each column index is looked up by name once before reading, and a missing column
            // throws instead of reading a wrong position.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_date");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
            final int _cursorIndexOfHasNewsletterSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "has_newsletter_subscription");
            final int _cursorIndexOfLastEditionTimestampInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edition_timestamp");

            UserEntity _result;
            // On an empty table moveToFirst is false and the method returns null.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);

                final String _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                final String _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                final String _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                final String _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                final String _tmpGender = _cursor.getString(_cursorIndexOfGender);
                final String _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
                final String _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                final Boolean _tmpHasNewsletterSubscription;
                final Integer _tmp;
                // Reverses the insert mapping: NULL gives null, 0 gives false, and any other
                // integer gives true, so 2 reads as true.
                if (_cursor.isNull(_cursorIndexOfHasNewsletterSubscription)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfHasNewsletterSubscription);
                }
                if (_tmp != null) {
                    _tmp_1 = _tmp != 0;
                }
                _tmpHasNewsletterSubscription = _tmp_1;

                final long _tmpLastEditionTimestampInMillis = _cursor.getLong(_cursorIndexOfLastEditionTimestampInMillis);

                _result = new UserEntity(_tmpId, _tmpUuid, _tmpEmail, _tmpFirstName, _tmpLastName, _tmpGender, _tmpBirthDate, _tmpCountryCode, _tmpHasNewsletterSubscription, _tmpLastEditionTimestampInMillis);

            } else {
                _result = null;
            }

            return _result;
        } finally {
            // The cursor is closed and the pooled query released whether mapping succeeds or
            // throws.
            _cursor.close();
            _sql.release();
        }
    }

    @Override
    public Object loadUser(Continuation<? super UserEntity> continuation) {

        // Acquired on the calling thread and released in the callable's finally, so each call uses
        // its own query object exactly once.
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM user LIMIT 1", 0);

        // The false argument runs the read outside a transaction. CoroutinesRoom runs the callable
        // and delivers the entity, or null for an empty table, through the continuation.
        return CoroutinesRoom.execute(this.__db, false, new Callable<UserEntity>() {
            @Override
            public UserEntity call() {
                Boolean _tmp_1 = null;
                final Cursor _cursor = DBUtil.query(__db, _sql, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
                    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
                    final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                    final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_date");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                    final int _cursorIndexOfHasNewsletterSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "has_newsletter_subscription");
                    final int _cursorIndexOfLastEditionTimestampInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edition_timestamp");
                    UserEntity _result;
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);

                        final String _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                        final String _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        final String _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                        final String _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                        final String _tmpGender = _cursor.getString(_cursorIndexOfGender);
                        final String _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
                        final String _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        final Boolean _tmpHasNewsletterSubscription;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfHasNewsletterSubscription)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfHasNewsletterSubscription);
                        }
                        if (_tmp != null) {
                            _tmp_1 = _tmp != 0;
                        }
                        _tmpHasNewsletterSubscription = _tmp_1;

                        final long _tmpLastEditionTimestampInMillis = _cursor.getLong(_cursorIndexOfLastEditionTimestampInMillis);

                        _result = new UserEntity(_tmpId, _tmpUuid, _tmpEmail, _tmpFirstName, _tmpLastName, _tmpGender, _tmpBirthDate, _tmpCountryCode, _tmpHasNewsletterSubscription, _tmpLastEditionTimestampInMillis);

                    } else {
                        _result = null;
                    }

                    return _result;
                } finally {
                    _cursor.close();
                    _sql.release();
                }
            }
        }, continuation);
    }

    @Override
    public Flowable<UserEntity> observeUser() {
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM user LIMIT 1", 0);
        // RxRoom re-runs the callable whenever the `user` table is invalidated, so subscribers get
        // a fresh result after each write to that table.
        return RxRoom.createFlowable(this.__db, new String[]{"user"}, new Callable<UserEntity>() {
            @Override
            public UserEntity call() {
                Boolean _tmp_1 = null;
                final Cursor _cursor = DBUtil.query(__db, _sql, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
                    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
                    final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                    final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_date");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                    final int _cursorIndexOfHasNewsletterSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "has_newsletter_subscription");
                    final int _cursorIndexOfLastEditionTimestampInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edition_timestamp");
                    UserEntity _result;
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);

                        final String _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                        final String _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        final String _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                        final String _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                        final String _tmpGender = _cursor.getString(_cursorIndexOfGender);
                        final String _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
                        final String _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        final Boolean _tmpHasNewsletterSubscription;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfHasNewsletterSubscription)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfHasNewsletterSubscription);
                        }
                        if (_tmp != null) {
                            _tmp_1 = _tmp != 0;
                        }
                        _tmpHasNewsletterSubscription = _tmp_1;

                        final long _tmpLastEditionTimestampInMillis = _cursor.getLong(_cursorIndexOfLastEditionTimestampInMillis);

                        _result = new UserEntity(_tmpId, _tmpUuid, _tmpEmail, _tmpFirstName, _tmpLastName, _tmpGender, _tmpBirthDate, _tmpCountryCode, _tmpHasNewsletterSubscription, _tmpLastEditionTimestampInMillis);

                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed on each run, because the same query object is
                    // reused by every re-run.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query is released only when the callable is garbage collected, since the
                // Flowable may run it any number of times before then.
                _sql.release();
            }

        });
    }

    @Override
    public int count() {
        // COUNT(*) returns one row; the fallback of 0 applies only if the cursor comes back empty.
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM user", 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _sql, false, null);

        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _sql.release();
        }
    }
}
