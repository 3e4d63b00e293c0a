/*
 * Use case that passes the url to its repository and returns the Resource unchanged, adding no
 * logic of its own.
 */
package com.Bralenor.userledger.domain.usecase

import com.Bralenor.rest.Resource
import com.Bralenor.userledger.domain.repository.UserLedgerRepository
import com.Bralenor.userledger.model.WalletPassbookDataModel

class GetUserLedgerUseCase(private val repository: UserLedgerRepository) {

    suspend fun getUserLedger(url: String):
            Resource<WalletPassbookDataModel> = repository.getUserLedger(url)
}
