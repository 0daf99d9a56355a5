/*
 * Backs an account screen by combining the observed user and profile streams into an internal
 * loaded state, mapping that to a screen state and sending one-shot events for errors, saves and
 * navigation to login. Data flows from initInternalState into _internalState, through toState into
 * the public state, which also merges _state. updateForm rewrites the loaded state, and
 * saveUserInfo sends the current loaded state to igUsers and UserStore. deleteAccount hands off to
 * logout on success, and logout emits NavigateToLogin only after sign-out completes. All launched
 * work runs on ioDispatcher inside viewModelScope.
 */
package com.obnonia.androidapp.tag.account.myAccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obnonia.androidapp.communication.NotificationBroadcaster
import com.welratix.golf.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxCompletable
import hi.User.Gender
import hi.UserUpdate
import hi.SignOutUseCase
import hi.ObserveUserUseCase
import hi.DeleteAccountUseCase
import ji.GetUserProfileUseCase
import ji.HandicapUpdate
import m6.IgUsers
import m6.UserStore
import mk.ResourceProvider
import rf.updateValue
import timber.log.Timber
import x6.FormState

internal class MyAccountViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val resources: ResourceProvider,
    private val observeUser: ObserveUserUseCase,
    private val getUserProfile: GetUserProfileUseCase,
    private val signOut: SignOutUseCase,
    private val deleteAccount: DeleteAccountUseCase,
    private val igUsers: IgUsers,
) : ViewModel() {

    private val analytics = UserStore

    /**
     * Stays Idle until both source streams have emitted, since combine needs one value from each
     * before it runs.
     */
    private val _internalState = MutableStateFlow<InternalState>(InternalState.Idle)
    private val _state = MutableStateFlow<MyAccountState>(MyAccountState.Loading)
    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, and emit
     * suspends until every active collector has received it.
     */
    private val _events = MutableSharedFlow<Event>()

    /**
     * Whichever merged source emits last decides the value, and distinctUntilChanged drops an
     * emission equal to the previous one.
     */
    val state = merge(
        _state,
        _internalState.map { toState(it) },
    ).flowOn(ioDispatcher).distinctUntilChanged().catch {
        // After catch the upstream has ended, so state keeps its last value while the screen gets
        // an error event.
        _events.emit(Event.ShowError(R.string.error_generic))
    }.stateIn(viewModelScope, SharingStarted.Eagerly, MyAccountState.Loading)

    val events: SharedFlow<Event> = _events.asSharedFlow()

    /**
     * One lazily built instance is shared by every toState and updateForm call.
     */
    private val form: FormState by lazy { FormState() }
    private val genderOptions: List<Gender> by lazy { listOf(Gender.FEMALE, Gender.MALE, Gender.OTHER) }

    init {
        initInternalState()
    }

    private fun initInternalState() {
        // Each new user or profile value replaces the whole loaded state, including any value
        // updateForm wrote before it.
        combine(
            observeUser().asFlow(),
            getUserProfile().asFlow(),
        ) { user, profile ->
            _internalState.emit(toLoadedState(user, profile))
        }.flowOn(ioDispatcher).catch { error ->
            Timber.d(error, "Load user error")
            // The error ends the combined collection, so later user or profile changes are no
            // longer picked up.
            _events.emit(Event.ShowError(R.string.error_generic))
        }.launchIn(viewModelScope)
    }

    private fun toState(internalState: InternalState): MyAccountState {
        return when (internalState) {
            is InternalState.Loaded -> buildState(
                loadedState = internalState,
                genderOptions = genderOptions,
                form = form,
                resources = resources
            )
            InternalState.Idle -> MyAccountState.Loading
        }
    }

    fun deleteAccount() {
        viewModelScope.launch(ioDispatcher) {
            // Cancellation is rethrown; any other error becomes a failed result
            val result = try {
                // The call is wrapped in a Completable and awaited, so anything it throws lands in
                // the failure branch below.
                Result.success(rxCompletable { deleteAccount.invoke() }.await())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            if (result.isSuccess) {
                // logout launches its own coroutine, so a successful delete reports its outcome
                // only through logout's events: NavigateToLogin or an error.
                logout()
            }
            result.onFailure {
                Timber.d(it, "Delete account error")
                _events.emit(Event.ShowError(R.string.error_generic))
            }
        }
    }

    fun logout() {
        viewModelScope.launch(ioDispatcher) {
            // The reset runs before sign-out and stays in effect even if signOut fails.
            NotificationBroadcaster.reset()
            val result = try {
                Result.success(signOut().await())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result.onSuccess {
                _events.emit(Event.NavigateToLogin)
            }.onFailure { error ->
                Timber.d(error, "Logout error: ${error.message}")
                _events.emit(Event.ShowError(R.string.error_generic))
            }
        }
    }

    fun saveUserInfo(wasKeyboardVisible: Boolean) {
        viewModelScope.launch(ioDispatcher) {
            // Reads the current value once. While still Idle the save is skipped and no event is
            // sent.
            val state = _internalState.first() as? InternalState.Loaded ?: return@launch
            try {
                igUsers.updateUser(
                    UserUpdate(
                        firstName = state.firstName,
                        lastName = state.lastName,
                        gender = state.gender,
                        phoneNumber = state.phone,
                        birthDate = state.birthDate,
                        avatarFileGuid = null,
                    )
                ).await()

                igUsers.updateHandicap(
                    HandicapUpdate(
                        newHandicap = state.handicap,
                        teeId = state.teeId,
                    )
                )
                // Runs only after the user update succeeded. A failure at any step skips to the
                // catch, and earlier steps stay applied.
                analytics.updateName(state.firstName, state.lastName).await()
                // When the keyboard was showing, Saved is held back 500 ms.
                if (wasKeyboardVisible) delay(500)
                _events.emit(Event.Saved)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.d(e, "Save user error")
                _events.emit(Event.ShowError(R.string.error_generic))
            }
        }
    }

    fun updateForm(update: FormUpdate) {
        viewModelScope.launch(ioDispatcher) {
            // An Idle state is returned unchanged, so edits made before loading are discarded.
            _internalState.updateValue { state ->
                when (state) {
                    is InternalState.Loaded -> applyUpdate(state, update, form, genderOptions)
                    InternalState.Idle -> state
                }
            }
        }
    }
}
