/*
 * Runs the birth-date step that finishes a social sign-in. The screen opens the picker, reports
 * each picked date for validation, and then submits. The only mutable state is `birthDate`, which
 * holds the last accepted date and is what `submit` sends. Results go out through hot SharedFlows
 * with no replay, so anything emitted while the UI is not collecting is lost. All work runs in
 * `viewModelScope` on `ioDispatcher`.
 */
package com.welratix.golf.ui.sign.social.completion

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welratix.golf.R
import hi.CompleteSocialSignIn
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import tf.DateFormatter

class SocialSignInCompletionViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val completeSocialSignIn: CompleteSocialSignIn
) : ViewModel() {

    /**
     * Set only after `validate` succeeds. A cleared or rejected date keeps the earlier value, and
     * `submit` stops early while this is null.
     */
    private var birthDate: LocalDate? = null

    private val submitSuccess = MutableSharedFlow<Unit>()
    val submitSuccessFlow: SharedFlow<Unit> = submitSuccess.asSharedFlow()

    private val loading = MutableSharedFlow<Boolean>()
    val loadingFlow: SharedFlow<Boolean> = loading.asSharedFlow()

    private val errorResId = MutableSharedFlow<Int>()
    val errorResIdFlow: SharedFlow<Int> = errorResId.asSharedFlow()

    private val birthDateDisplay = MutableSharedFlow<LocalDate>()
    val birthDateDisplayFlow: SharedFlow<LocalDate> = birthDateDisplay.asSharedFlow()

    private val errorMessage = MutableSharedFlow<String>()
    val errorMessageFlow: SharedFlow<String> = errorMessage.asSharedFlow()

    private val birthDateInvalid = MutableSharedFlow<Boolean>()
    val birthDateInvalidFlow: SharedFlow<Boolean> = birthDateInvalid.asSharedFlow()

    private val nameInvalid = MutableSharedFlow<Boolean>()
    val nameInvalidFlow: SharedFlow<Boolean> = nameInvalid.asSharedFlow()

    /**
     * Emits the three fields one after another. Each emit suspends until every current collector
     * has received it.
     */
    private suspend fun updateWith(state: BirthDateUiState) {
        errorMessage.emit(state.text)
        birthDateInvalid.emit(state.birthDateInvalid)
        nameInvalid.emit(state.nameInvalid)
    }

    fun openBirthDatePicker() {
        viewModelScope.launch(ioDispatcher) {
            // Without a chosen birth date the picker opens twenty years back
            val date =
                birthDate ?: LocalDate.now().minusYears(20L)
            birthDateDisplay.emit(date)
        }
    }

    fun onBirthDateChange(date: LocalDate?) {
        viewModelScope.launch(ioDispatcher) {
            // Clearing the picker resets the fields to empty text with both flags false and leaves
            // `birthDate` unchanged.
            if (date == null) {
                updateWith(BirthDateUiState("", false, false))
                return@launch
            }
            val dateText = DateFormatter.format(date)

            // Turns any error from the Rx call into a failed Result. `CancellationException` is
            // rethrown so that clearing `viewModelScope` still stops this coroutine instead of
            // showing an error state.
            val result = try {
                completeSocialSignIn.validate(date).await()
                Result.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure<Unit>(e)
            }
            result
                .onSuccess {
                    updateWith(BirthDateUiState(dateText, false, true))
                    // Stored only after the success state has been emitted.
                    birthDate = date
                }
                .onFailure { updateWith(BirthDateUiState(dateText, true, false)) }
        }
    }

    fun submit() {
        viewModelScope.launch(ioDispatcher) {
            val date = birthDate
            if (date == null) {
                // Flags only the date field; `complete` is never called without a date.
                birthDateInvalid.emit(true)
                return@launch
            }

            val result = try {
                completeSocialSignIn.complete(date).await()
                Result.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure<Unit>(e)
            }
            result
                .onSuccess {
                    submitSuccess.emit(Unit)
                }
                .onFailure { errorResId.emit(R.string.sign_in_social_completion_error) }
        }
    }
}
