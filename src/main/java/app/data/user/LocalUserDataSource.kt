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
import g.a.f_2

class LocalUserDataSource constructor(
    private val dao: UserDao,
    private val runDbTransaction: TransactionRunner
) {
    /**
     * Loading, transforming and upserting share one transaction, so no other write can land
     * between the read and the write-back.
     */
    private fun updateEntity(transform: (UserEntity) -> UserEntity) {
        runDbTransaction {
            dao.upsert(transform(dao.load()))
        }
    }

    suspend fun getUserUuid(): String? = dao.loadUser()?.uuid

    /**
     * Null when no user is stored or when the stored entity cannot be turned into an account.
     */
    suspend fun loadUser(): User? = dao.loadUser()?.toAccountOrNull()

    // Only complete entities are emitted as users.
    fun observeUser(): f_2<User> = dao.observe()
        .C { it.isComplete() }
        .Q { it.toUser() }

    /**
     * Stamping the current clock time marks the subscription change as a local edit in
     * lastEditionTimestampInMillis.
     */
    fun setSubscribed(subscribed: Boolean) {
        runDbTransaction {
            val cached = dao.load()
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
            current.applyUserUpdate(userUpdate, timestampMillis)
        }
    }

    fun applyPlayerUpdate(playerUpdate: app.round.player.PlayerUpdate, timestampMillis: Long) {
        updateEntity { current ->
            current.applyPlayerUpdate(playerUpdate, timestampMillis)
        }
    }

    fun saveUser(user: UserJson) {
        runDbTransaction {
            dao.upsert(user.fromRemote())
        }
    }

    fun saveUserProto(user: UserProfile) {
        runDbTransaction {
            dao.upsert(user.fromProto())
        }
    }

    val userState: TimestampedData<UserPatchJson> get() = dao.load().toResult()

    val userProto: UserProfile get() = dao.load().toProtobuf()
}
