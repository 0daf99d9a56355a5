/*
 * Room implementation of the profile DAO over the user_profile table. Writes go through an
 * insertion adapter whose SQL replaces any row with a conflicting key. Reads run SELECT * and
 * build an entity from the first row only. getUserProfile reads once on the calling thread, while
 * observe wraps the same query in a Flowable that reruns whenever Room reports that the table
 * changed.
 */
package app.userprofile.entity;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;

final public class UserProfileDaoImpl extends UserProfileDao {
   private final RoomDatabase database;
   /**
    * Prepared insert, bound once per entity and shared by every insert through this DAO.
    */
   private final EntityInsertionAdapter<UserProfileEntity> insertionAdapter;

   public UserProfileDaoImpl(RoomDatabase __db) {
      this.database = __db;
      this.insertionAdapter = new EntityInsertionAdapter<UserProfileEntity>(__db) {
         @Override
         public String createQuery() {
            // Because of INSERT OR REPLACE, saving an entity whose key already exists overwrites
            // that row instead of failing, so writers can rewrite the profile without deleting it
            // first.
            return "INSERT OR REPLACE INTO `user_profile` (`id`,`last_edition_timestamp_in_millis`,`handicap_index`,`picture_uuid`,`picture_last_edition_timestamp_in_millis`,`amplitude_identifier`,`crashlytics_identifier`) VALUES (?,?,?,?,?,?,?)";
         }

         // Placeholder indexes 1 to 7 follow the column list in createQuery, so adding or
         // reordering a column means changing both together. Nullable columns are bound as SQL
         // NULL rather than as a default value.
         @Override
         public void bind(SupportSQLiteStatement stmt, UserProfileEntity value) {
            stmt.bindLong(1, value.getId());
            stmt.bindLong(2, value.getLastEditionTimestampInMillis());
            if (value.getHandicapIndex() == null) {
               stmt.bindNull(3);
            } else {
               // The float is widened to double, so 12.3f is stored as about 12.300000190734863,
               // and reading it back with getFloat narrows it to 12.3f again.
               stmt.bindDouble(3, (double)value.getHandicapIndex().floatValue());
            }

            if (value.getPictureUuid() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.getPictureUuid());
            }

            stmt.bindLong(5, value.getPictureLastEditionTimestampInMillis());
            if (value.getAmplitudeIdentifier() == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.getAmplitudeIdentifier());
            }

            if (value.getCrashlyticsIdentifier() == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindString(7, value.getCrashlyticsIdentifier());
            }

         }
      };
   }

   @Override
   public Flowable<UserProfileEntity> observe() {
      // The query takes zero bind arguments. The statement is kept for the lifetime of the
      // callable because the Flowable reruns it.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_profile", 0);
      // The table name array tells Room which invalidations rerun the callable, and each rerun
      // performs a fresh query.
      return RxRoom.createFlowable(this.database, new String[]{"user_profile"}, new Callable<UserProfileEntity>() {
         @Override
         public UserProfileEntity call() {
            UserProfileEntity _result = null;
            Cursor _cursor = DBUtil.query(UserProfileDaoImpl.this.database, _statement, false, null);
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfLastEditionTimestampInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edition_timestamp_in_millis");
               int _cursorIndexOfHandicapIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "handicap_index");
               int _cursorIndexOfPictureUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "picture_uuid");
               int _cursorIndexOfPictureLastEditionTimestampInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "picture_last_edition_timestamp_in_millis");
               int _cursorIndexOfAmplitudeIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "amplitude_identifier");
               int _cursorIndexOfCrashlyticsIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "crashlytics_identifier");
               // Only the first row is read, and an empty table leaves the result null.
               if (_cursor.moveToFirst()) {
                  long id = _cursor.getLong(_cursorIndexOfId);
                  long lastEditionTimestampInMillis = _cursor.getLong(_cursorIndexOfLastEditionTimestampInMillis);
                  // Needs an explicit isNull check because getFloat returns a primitive and cannot
                  // express NULL, which would otherwise be confused with a real handicap of 0.
                  Float handicapIndex = !_cursor.isNull(_cursorIndexOfHandicapIndex) ? Float.valueOf(_cursor.getFloat(_cursorIndexOfHandicapIndex)) : null;
                  String pictureUuid = _cursor.getString(_cursorIndexOfPictureUuid);
                  long pictureLastEditionTimestampInMillis = _cursor.getLong(_cursorIndexOfPictureLastEditionTimestampInMillis);
                  String amplitudeIdentifier = _cursor.getString(_cursorIndexOfAmplitudeIdentifier);
                  String crashlyticsIdentifier = _cursor.getString(_cursorIndexOfCrashlyticsIdentifier);
                  _result = new UserProfileEntity(id, lastEditionTimestampInMillis, handicapIndex, pictureUuid, pictureLastEditionTimestampInMillis, amplitudeIdentifier, crashlyticsIdentifier);
               }
            } finally {
               // The cursor is closed on every path, including when a column lookup throws.
               _cursor.close();
            }

            return _result;
         }

         @Override
         protected void finalize() {
            // The query object is released only when the callable is finalized, because the same
            // statement is reused across reruns.
            _statement.release();
         }
      });
   }

   @Override
   public UserProfileEntity getUserProfile() {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_profile", 0);
      // Room's check that this blocking call is not made from inside a suspending transaction.
      this.database.assertNotSuspendingTransaction();
      UserProfileEntity _result = null;
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      try {
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfLastEditionTimestampInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edition_timestamp_in_millis");
         int _cursorIndexOfHandicapIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "handicap_index");
         int _cursorIndexOfPictureUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "picture_uuid");
         int _cursorIndexOfPictureLastEditionTimestampInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "picture_last_edition_timestamp_in_millis");
         int _cursorIndexOfAmplitudeIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "amplitude_identifier");
         int _cursorIndexOfCrashlyticsIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "crashlytics_identifier");
         if (_cursor.moveToFirst()) {
            long id = _cursor.getLong(_cursorIndexOfId);
            long lastEditionTimestampInMillis = _cursor.getLong(_cursorIndexOfLastEditionTimestampInMillis);
            Float handicapIndex = !_cursor.isNull(_cursorIndexOfHandicapIndex) ? Float.valueOf(_cursor.getFloat(_cursorIndexOfHandicapIndex)) : null;
            String pictureUuid = _cursor.getString(_cursorIndexOfPictureUuid);
            long pictureLastEditionTimestampInMillis = _cursor.getLong(_cursorIndexOfPictureLastEditionTimestampInMillis);
            String amplitudeIdentifier = _cursor.getString(_cursorIndexOfAmplitudeIdentifier);
            String crashlyticsIdentifier = _cursor.getString(_cursorIndexOfCrashlyticsIdentifier);
            _result = new UserProfileEntity(id, lastEditionTimestampInMillis, handicapIndex, pictureUuid, pictureLastEditionTimestampInMillis, amplitudeIdentifier, crashlyticsIdentifier);
         }
      } finally {
         _cursor.close();
         // Unlike in observe, the statement is released right after its single use.
         _statement.release();
      }

      return _result;
   }

   @Override
   public void insertUserProfile(UserProfileEntity userProfile) {
      // setTransactionSuccessful is reached only if the insert does not throw, so a failed insert
      // is not committed when endTransaction runs.
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         this.insertionAdapter.insert(userProfile);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }
}
