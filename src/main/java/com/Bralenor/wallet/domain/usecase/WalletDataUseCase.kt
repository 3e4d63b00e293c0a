/*
 * Passes the wallet request straight to the repository and returns its Resource unchanged, adding
 * no logic of its own.
 */
package com.Bralenor.wallet.domain.usecase

import com.Bralenor.models.WalletDataModel
import com.Bralenor.rest.Resource
import com.Bralenor.wallet.domain.repo.WalletRepo

class WalletDataUseCase(private val repo :WalletRepo) {
    suspend fun getWalletData(): Resource<WalletDataModel>{
       return repo.getMyWalletData()
    }
}
