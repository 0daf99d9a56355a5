/*
 * Keeps at most one user row. upsert inserts into an empty table and otherwise updates the stored
 * row by its id, and implementations supply the queries.
 */
package app.data.user;

import io.reactivex.Flowable;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public abstract class UserDao {

    public void upsert(UserEntity user) {
        Intrinsics.checkNotNullParameter(user, "user");

        final int entitiesCount = count();
        if (entitiesCount == 0) {
            insert(user);
            return;
        }
        final int updated = update(user);
        // Zero means no stored row had this user's id, for example stored id 1 and incoming id 2.
        if (updated == 0) {
            throw new IllegalStateException("Database already contains a user, cannot add nor update " + user);
        }
    }

    public abstract UserEntity getUser();

    public abstract Object loadUser(Continuation<? super UserEntity> continuation);

    public abstract int count();

    public abstract Flowable<UserEntity> observeUser();

    protected abstract void insert(UserEntity userEntity);

    protected abstract int update(UserEntity obj);

}
