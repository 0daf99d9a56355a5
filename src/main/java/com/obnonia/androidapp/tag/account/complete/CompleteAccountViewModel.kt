/*
 * Drives the complete-account form. On creation, it publishes a default country, loads the
 * incomplete user in the background and merges it into the state. submit sends the form to the
 * update use case. Screen state is kept in a StateFlow that starts at Initial, while navigation
 * and error messages go out as one-off SharedFlow events. Both coroutines run in viewModelScope on
 * the injected dispatcher, so they are cancelled when the view model is cleared.
 */
package com.obnonia.androidapp.tag.account.complete

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import user.GetIncompleteUserUseCase
import user.UpdateUserParams
import user.UpdateUserUseCase
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import stateflow.updateState
import timber.log.Timber
import country.CountryProvider

class CompleteAccountViewModel(
    private val updateUser: UpdateUserUseCase,
    private val getIncompleteUser: GetIncompleteUserUseCase,
    private val ioDispatcher: CoroutineDispatcher,
) :
    ViewModel() {

    private val stateFlowMutable = MutableStateFlow<CompleteAccountState>(CompleteAccountState.Initial)
    val stateFlow: StateFlow<CompleteAccountState> = stateFlowMutable.asStateFlow()
    /**
     * Created with no replay, so an event emitted while nothing collects is dropped, and a
     * collector that subscribes late never sees earlier events.
     */
    private val navigationFlowMutable = MutableSharedFlow<Unit>()
    val navigationEvents: SharedFlow<Unit> = navigationFlowMutable.asSharedFlow()
    private val errorFlowMutable = MutableSharedFlow<String>()
    val errorEvents: SharedFlow<String> = errorFlowMutable.asSharedFlow()

    private val countryProvider = CountryProvider()
    /**
     * Read once at construction, so a locale change while the view model lives does not affect
     * resolveDefaultCountry.
     */
    private val defaultLocale = Locale.getDefault()

    init {
        viewModelScope.launch(ioDispatcher) {
            val initialCountry = resolveDefaultCountry()
            // Content is emitted before the user fetch, so the form can show a country at once; if
            // the fetch succeeds, the user is applied on top of this Content through updateState.
            stateFlowMutable.emit(CompleteAccountState.Content(null, initialCountry))

            // Cancellation is rethrown so the coroutine can stop; any other error becomes a failure
            val result = try {
                Result.success(getIncompleteUser().await())
            } catch (e: CancellationException) {
                throw e
            } catch (e: IOException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result
                .onSuccess { incompleteUser ->
                    stateFlowMutable.updateState { it.applyIncompleteUser(incompleteUser) }
                }
                .onFailure { Timber.d(it, "Error while getting the incomplete user.") }
        }
    }

    fun resolveDefaultCountry(): CountrySelection {
        val countries = countryProvider.getCountries()
        // Compares the locale's region code with each provider code. For example, a default locale
        // of fr_FR gives "FR". If no country has that code, or the locale has no region, null goes
        // to countrySelectionOf.
        val systemCountry = countries.firstOrNull { it.code == defaultLocale.country }
        return countrySelectionOf(systemCountry?.code, countries)
    }

    fun submit(formData: CompleteAccountFormData) {
        viewModelScope.launch(ioDispatcher) {
            // Cancellation is rethrown so the coroutine can stop; any other error becomes a failure
            val result = try {
                updateUser(
                    UpdateUserParams(
                        firstName = formData.firstName,
                        lastName = formData.lastName,
                        gender = formData.gender,
                        country = formData.country,
                        birthday = formData.birthDate,
                        flags = null
                    )
                ).await()
                Result.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: IOException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result.onSuccess {
                // Navigation is signalled only after the update call has completed.
                navigationFlowMutable.emit(Unit)
            }.onFailure { throwable ->
                Timber.d(throwable, "sign up failed")
                // A failure whose message is null is only logged, and no error event is emitted.
                throwable.message?.let { errorFlowMutable.emit(it) }
            }
        }
    }

}
