/*
 * Gives the start screen two suspend queries, whether the user is authenticated and whether a
 * round is ongoing, each forwarded straight to its use case.
 */
package com.obnonia.androidapp.tag

import androidx.lifecycle.ViewModel
import round.HasOngoingRoundUseCase
import user.IsUserAuthenticatedUseCase

class StartActivityViewModel(
    private val isUserAuthenticatedUseCase: IsUserAuthenticatedUseCase,
    private val hasOngoingRoundUseCase: HasOngoingRoundUseCase,
) : ViewModel() {

    suspend fun getHasOngoingRound() = hasOngoingRoundUseCase()

    suspend fun getIsUserAuthenticated() = isUserAuthenticatedUseCase()

}
