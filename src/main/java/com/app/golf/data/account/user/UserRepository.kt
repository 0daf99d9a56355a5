/*
 * Connects the domain user operations to a remote user service, an auth repository and a local
 * store, and keeps the local copy in step after each remote change. Most remote calls are
 * Completables that are followed by a fresh fetch of the remote user. The updateLocally,
 * refreshUser or updateLocallyAndGet extensions then write that user locally together with its
 * required actions. Local edits and sync merges run inside the injected transaction runner and
 * move the sync state's local, backend and watchlink timestamps. Those timestamps let
 * syncRemoteUserIfUnchanged tell whether anything was edited while a sync was in flight.
 */
package com.app.golf.data.account.user

import app.util.time.Optional2 as Optional
import app.util.time.DateTimeKt
import app.auth.repository.AuthRepository
import app.auth.email.AccountEmailSender
import app.requiredaction.RequiredActionDataSource
import app.requiredaction.RequiredActionMapper
import app.data.user.LocalUserDataSource
import app.data.preferences.DataUserPreferencesRepository
import app.golf.core.data.account.user.profile.UserProfileRepository
import app.user.remote.UserJson
import app.user.remote.UserPatchJson
import app.user.remote.UserRepository as RemoteUserRepository
import com.app.golf.data.account.user.remote.setBirthdateDefaultValues
import app.cache.timed.TimestampedData
import app.cache.store.Clock
import app.cache.store.TransactionRunner
import app.cache.store.DateConversionsKt
import sync.state.SyncStateDataSource
import com.app.golf.domain.account.user.AccountNotCompleteError
import app.domain.account.user.SignInFromGoogleRequest
import app.domain.account.user.User
import app.domain.account.user.UserRepository as DomainUserRepository
import app.domain.account.user.UserUpdate
import result.DomainException
import app.legal.LegalConfiguration as LegalRepositoryConfiguration
import app.legal.LegalRepository
import app.legal.LegalConfigurationMappingKt
import app.account.user.AccountCreation
import app.account.user.LegalConfiguration
import app.round.player.PlayerUpdate
import app.sync2.UserProfile
import timber.log.Timber
import com.welratix.golf.domain.requiredaction.RequiredAction
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxObservable
import kotlinx.coroutines.rx2.rxSingle
import java.time.LocalDate

class UserRepository(
    private val preferencesRepository: DataUserPreferencesRepository,
    private val userProfileRepository: UserProfileRepository,
    private val localDataSource: LocalUserDataSource,
    private val remoteDataSource: RemoteUserRepository,
    private val syncStateDataSource: SyncStateDataSource,
    private val localRequiredActionDataSource: RequiredActionDataSource,
    private val authenticationRepository: AuthRepository,
    private val legalsRepository: LegalRepository,
    private val onRegistrationFinished: () -> Unit,
    private val runDbTransaction: TransactionRunner,
    private val isBuildChina: Boolean,
    private val isLegacyFlow: Boolean,
    private val accountRemoteDataSource: AccountEmailSender?,
) : DomainUserRepository {

    override fun observeUser(): Observable<User> {
        return localDataSource.observeUser().toObservable()
    }

    override fun setSubscribeToNewsletter(optIn: Boolean): Completable {
        // The opt-in is sent remotely, then the full user is re-fetched and stored, and
        // onRegistrationFinished fires. Only completion or the first error reaches the caller.
        val refresh = remoteDataSource.optInNewsletter(optIn)
            .updateLocally()

        return refresh.ignoreElement()
    }

    override fun observeSubscribedToNewsletter(): Observable<Boolean> {
        // Emits once whether a local user is stored, then true for each later local user emission.
        // distinctUntilChanged drops the repeats, so a user already stored yields a single true,
        // while a missing one yields false followed by true once a user appears.
        val currentOrFresh = rxObservable {
            send(localDataSource.loadUser() != null)
        }
            .concatWith(
                localDataSource.observeUser().map { true }.toObservable()
            )

        return currentOrFresh.distinctUntilChanged()
    }

    override fun setBirthDate(birthDate: LocalDate): Completable {
        return getLegalsConfiguration().flatMapCompletable {
            // The patch carries only the birth date in ISO form and a fixed numeric value; every
            // other slot is null.
            val me = UserPatchJson(
                null, null, null, DateConversionsKt.toIsoString(birthDate), null, null, null, null, null, null, null, 2039, null
            )
            // The privacy policy list comes from mapLegalsConfiguration, so it is empty when
            // isBuildChina is true.
            val withPp = me.setBirthdateDefaultValues(it.privacyPolicy)
            // The result of updateUser is dropped, and the user is re-fetched afterwards, so the
            // stored copy is the server's answer rather than the patch.
            return@flatMapCompletable remoteDataSource.updateUser(withPp)
                .ignoreElement()
                .updateLocally()
                .ignoreElement()
        }
    }

    override fun signOut(): Completable {
        return authenticationRepository.logout()
    }

    override fun updateUser(userUpdate: UserUpdate): Completable {
        return remoteDataSource.updateUserFromProfile(userUpdate)
            .ignoreElement()
            .updateLocally()
            .ignoreElement()
    }

    override suspend fun getUser(): User? {
        return localDataSource.loadUser()
    }

    /**
     * Stores the fetched user like updateLocally but does not fire onRegistrationFinished.
     */
    private fun Completable.refreshUser(): Completable {
        // andThen subscribes to the fetch only after the receiver completes, so an error from
        // account creation skips the fetch and the save.
        return andThen(remoteDataSource.getUser())
            .doOnSuccess {
                saveUserLocally(it)
            }
            .ignoreElement()
    }

    /**
     * Reads the stored user back after updateLocally has saved it, so the result reflects the
     * local store. Whatever loadUser returns is wrapped, null included.
     */
    private fun Completable.updateLocallyAndGet(): Single<Optional<User>> {
        return updateLocally().flatMap { loadUser() }
    }

    /**
     * The server user is saved with its required actions and onRegistrationFinished fires on
     * success. The same UserJson is then passed on, so completeRegistration can inspect its
     * required actions.
     */
    private fun Completable.updateLocally(): Single<UserJson> {
        return andThen(remoteDataSource.getUser())
            .doOnSuccess {
                saveUserAndNotify(it)
            }
    }

    /**
     * The user row and both sync timestamps are written in one transaction, while the required
     * actions are saved after it, outside that transaction.
     */
    private fun saveRemoteUser(remoteUser: UserJson) {
        runDbTransaction.runInTransaction(SaveRemoteUserAction(remoteUser, this))

        localRequiredActionDataSource.saveRequiredActions(remoteUser.requiredActions)
    }

    /**
     * The clock is read once before the transaction, so the callback and the local sync timestamp
     * receive the same value.
     */
    private fun runWithTimestamp(callback: (Long) -> Unit) {
        val now = Clock.nowMillis()
        runDbTransaction.runInTransaction(TimestampedCallbackAction(callback, now, this))
    }

    private fun saveUserAndNotify(userJson: UserJson) {
        localDataSource.saveUser(userJson)
        localRequiredActionDataSource.saveRequiredActions(userJson.requiredActions)
        onRegistrationFinished()
    }

    private fun loadUser(): Single<Optional<User>> {
        // The suspend loadUser runs inside rxSingle, so callers get it as a Single.
        return rxSingle {
            val user = localDataSource.loadUser()
            return@rxSingle Optional<User>(user, null)
        }
    }

    /**
     * Makes the same writes as saveUserAndNotify without calling onRegistrationFinished;
     * refreshUser uses it after sign-up.
     */
    private fun saveUserLocally(user: UserJson) {
        localDataSource.saveUser(user)
        localRequiredActionDataSource.saveRequiredActions(user.requiredActions)
    }

    private fun checkUpdateProfileRequired(user: UserJson): Completable {
        // Only a non-null action list containing UPDATE_PROFILE fails. Null actions count as
        // complete.
        return if (user.requiredActions?.let { RequiredActionMapper.containsAction(it, RequiredAction.UPDATE_PROFILE) } == true) {
            Completable.error(DomainException(AccountNotCompleteError()))
        } else {
            Completable.complete()
        }
    }

    private fun getLegalsConfiguration(): Single<LegalConfiguration> {
        return legalsRepository.getLegalConfiguration().map { legalConfiguration ->
            return@map legalConfiguration.mapLegalsConfiguration()
        }
    }

    private fun LegalRepositoryConfiguration.mapLegalsConfiguration(): LegalConfiguration {
        // The privacy policy becomes an empty list when isBuildChina is true and a single accepted
        // item otherwise. Terms and conditions are always one item.
        return LegalConfiguration(
            if (isBuildChina) emptyList() else listOf(LegalConfigurationMappingKt.toAcceptedItem(privacyPolicy)),
            listOf(LegalConfigurationMappingKt.toAcceptedItem(termsAndConditions))
        )
    }

    override fun isSignedIn(): Boolean {
        return authenticationRepository.hasStoredToken()
    }

    override fun completeRegistration(request: SignInFromGoogleRequest): Completable {
        // The user is stored and onRegistrationFinished fires before the profile check. A caller
        // that receives AccountNotCompleteError therefore still has the user saved locally.
        return authenticationRepository.loginWithRequest(request).updateLocally()
            .flatMapCompletable { user ->
                checkUpdateProfileRequired(user)
            }
    }

    override fun signIn(sourceClientId: String, token: String): Single<Optional<User>> {
        return authenticationRepository.exchangeSsoToken(sourceClientId, token).updateLocallyAndGet()
    }

    override fun signInWithPassword(email: String, password: String): Completable {
        return authenticationRepository.loginWithPassword(email, password).updateLocallyAndGet()
            .ignoreElement()
    }

    override fun resetPassword(email: String): Completable {
        // With no AccountEmailSender injected, the call fails with UnsupportedOperationException
        // instead of sending a request.
        return accountRemoteDataSource?.requestPasswordReset(email) ?: Completable.error(
            UnsupportedOperationException("accountRemoteDataSource is null")
        )
    }

    fun signUp(email: String, password: String): Completable {
        // Creates the account with the current legal items, then stores the fetched user through
        // refreshUser, which does not fire onRegistrationFinished.
        return getLegalsConfiguration().flatMapCompletable { legalsConfig ->
            return@flatMapCompletable authenticationRepository.createAccount(
                AccountCreation(
                    email,
                    password,
                    legalsConfig.privacyPolicy,
                    legalsConfig.termsAndConditions,
                )
            ).refreshUser()
        }
    }

    fun setNewsletterSubscribedLocally(subscribed: Boolean) {
        localDataSource.setSubscribed(subscribed)
    }

    fun scheduleUserUpdate(userUpdate: UserUpdate) {
        // The update is applied locally only, stamped with the current time, and the sync state's
        // local timestamp moves in the same transaction. A syncRemoteUserIfUnchanged call that was
        // already in flight then discards its remote copy.
        runWithTimestamp { timestamp ->
            localDataSource.applyUserUpdate(userUpdate, timestamp)
        }
    }

    fun schedulePlayerUpdate(playerUpdate: PlayerUpdate) {
        runWithTimestamp { timestamp ->
            localDataSource.applyPlayerUpdate(playerUpdate, timestamp)
        }
    }

    private class TimestampedCallbackAction(
        private val callback: (Long) -> Unit,
        private val timestamp: Long,
        private val repository: UserRepository,
    ) : () -> Unit {
        /**
         * Runs inside the transaction opened by runWithTimestamp: the callback first, then the
         * local timestamp update.
         */
        override fun invoke() {
            callback(timestamp)
            repository.syncStateDataSource.updateLocalTimestamp(timestamp)
        }
    }

    private class SaveRemoteUserAction (
        private val userJson: UserJson,
        private val repository: UserRepository,
    ) : () -> Unit {
        override fun invoke() {
            // Both timestamps come from the remote user's last edition date, so the local and
            // backend marks end up equal after a remote save. If parsing throws, nothing is
            // written.
            val timestamp = DateTimeKt.toEpochMillis(DateConversionsKt.parseZonedDateTime(userJson.lastEditionDate))
            repository.localDataSource.saveUser(userJson)
            repository.syncStateDataSource.updateLocalTimestamp(timestamp)
            repository.syncStateDataSource.updateBackendTimestamp(timestamp)
        }
    }

    /**
     * The caller passes the local timestamp it read when its sync began. For example, a sync
     * starts at local time 1000 and the user edits through scheduleUserUpdate at 1500; then 1500
     * differs from 1000 and the remote copy is dropped.
     */
    fun syncRemoteUserIfUnchanged(remoteUser: UserJson, lastEditionTimestampInMillisBeforeSync: Long) {
        runDbTransaction.runInTransaction {
            val lastEditionTimestampInMillis = syncStateDataSource.getSyncState().localTimestamp
            Timber.d("lastEditionTimestampInMillis: $lastEditionTimestampInMillis")
            Timber.d("lastEditionTimestampInMillisBeforeSync: $lastEditionTimestampInMillisBeforeSync}")
            // Only overwrite the local user when nothing was edited locally since the sync started
            if (lastEditionTimestampInMillis == lastEditionTimestampInMillisBeforeSync) {
                saveRemoteUser(remoteUser)
            }
        }
    }

    fun mergeRemoteUser(remoteUser: UserProfile) {
        runDbTransaction.runInTransaction {
            // The remote profile replaces the local one only when the local one is older. The
            // watchlink timestamp moves to updatedAt in every case: with local at 2000 and remote
            // at 1500, nothing is saved but watchlink becomes 1500.
            if (syncStateDataSource.isLocalOlderThan(remoteUser.updatedAt)) {
                localDataSource.saveUserProto(remoteUser)
                syncStateDataSource.updateLocalTimestamp(remoteUser.updatedAt)
            }
            syncStateDataSource.updateWatchlinkTimestamp(remoteUser.updatedAt)
        }
    }

    suspend fun isUserComplete(): Boolean {
        // Any stored user counts as complete; no field of the user is checked.
        val user = localDataSource.loadUser()
        return user != null
    }

    /** Timed by the sync state's local edition time, the one syncRemoteUserIfUnchanged compares. */
    fun getRemoteUserCache(): TimestampedData<UserPatchJson> {
        return TimestampedData(localDataSource.userState.data, syncStateDataSource.getSyncState().localTimestamp)
    }

    fun getLoadedUser(): UserProfile {
        return localDataSource.userProto
    }

    suspend fun getUserEmail(): String? {
        return localDataSource.getUserUuid()
    }

}
