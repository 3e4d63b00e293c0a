/*
 * Contract for loading wallet data as a Resource, suspending until it finishes.
 */
package com.Bralenor.wallet.domain.repo

import com.Bralenor.models.WalletDataModel
import com.Bralenor.rest.Resource

interface WalletRepo {
    suspend fun getMyWalletData():Resource<WalletDataModel>
}
