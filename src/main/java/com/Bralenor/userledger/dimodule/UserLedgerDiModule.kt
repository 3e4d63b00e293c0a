/*
 * Builds the ledger feature's objects by hand: a repository from the API service and network
 * manager, then a use case over that repository.
 */
package com.Bralenor.userledger.dimodule

import com.Bralenor.rest.NetworkManager
import com.Bralenor.rest.apiinterface.OrderApiService
import com.Bralenor.userledger.domain.repository.UserLedgerRepoImpl
import com.Bralenor.userledger.domain.repository.UserLedgerRepository
import com.Bralenor.userledger.domain.usecase.GetUserLedgerUseCase

object UserLedgerDiModule {

    /**
     * Takes the interface, so a test double can stand in for the real repository.
     */
    fun provideGetUserLedgerUseCase(repo: UserLedgerRepository): GetUserLedgerUseCase {
        return GetUserLedgerUseCase(repo)
    }

    fun provideUserLedgerRepository(service: OrderApiService, networkManager: NetworkManager): UserLedgerRepository {
        return UserLedgerRepoImpl(service, networkManager)
    }
}
