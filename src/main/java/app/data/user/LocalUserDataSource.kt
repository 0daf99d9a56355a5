/*
 * Stores the single user row through the DAO and converts it with UserMappersKt to and from domain
 * users, remote JSON and proto profiles. Every write runs inside a transaction. Partial edits read
 * the current row, change it and upsert it within that same transaction.
 */
package app.data.user

import app.cache.store.Clock
import app.cache.store.TransactionRunner
import app.cache.timed.TimestampedData
import app.domain.account.user.User
import app.domain.account.user.UserUpdate
import app.round.player.PlayerUpdate
import app.sync2.UserProfile
import app.user.remote.UserJson
import app.user.remote.UserPatchJson
import io.reactivex.Flowable

class LocalUserDataSource constructor(
    private val dao: UserDao,
    private val runDbTransaction: TransactionRunner
) {
    /**
     * Read and upsert share one transaction, so the transform sees the row it replaces.
     */
    private fun updateEntity(transform: (UserEntity) -> UserEntity) {
        runDbTransaction {
            dao.upsert(transform(dao.getUser()))
        }
    }

    suspend fun getUserUuid(): String? = dao.loadUser()?.uuid

    /**
     * Null when no row exists or when toAccountOrNull returns null for it.
     */
    suspend fun loadUser(): User? = dao.loadUser()?.let { UserMappersKt.toAccountOrNull(it) }

    // Only complete entities are emitted as users.
    fun observeUser(): Flowable<User> = dao.observeUser()
        .filter { UserMappersKt.isComplete(it) }
        .map { UserMappersKt.toAccount(it) }

    /**
     * Stamps the edit with the current clock time, whereas the update methods below take the
     * timestamp from the caller.
     */
    fun setSubscribed(subscribed: Boolean) {
        runDbTransaction {
            val cached = dao.getUser()
            dao.upsert(
                cached.copy(
                    hasNewsletterSubscription = subscribed,
                    lastEditionTimestampInMillis = Clock.nowMillis()
                )
            )
        }
    }

    fun applyUserUpdate(userUpdate: UserUpdate, timestampMillis: Long) {
        updateEntity { current ->
            UserMappersKt.applyUserUpdate(current, userUpdate, timestampMillis)
        }
    }

    fun applyPlayerUpdate(playerUpdate: app.round.player.PlayerUpdate, timestampMillis: Long) {
        updateEntity { current ->
            UserMappersKt.applyPlayerUpdate(current, playerUpdate, timestampMillis)
        }
    }

    /**
     * Upserts a row mapped from the remote JSON without reading the current one first.
     */
    fun saveUser(user: UserJson) {
        runDbTransaction {
            dao.upsert(UserMappersKt.fromRemote(user))
        }
    }

    fun saveUserProto(user: UserProfile) {
        runDbTransaction {
            dao.upsert(UserMappersKt.fromProto(user))
        }
    }

    val userState: TimestampedData<UserPatchJson> get() = UserMappersKt.toResult(dao.getUser())

    val userProto: UserProfile get() = UserMappersKt.toProto(dao.getUser())
}
