/*
 * Loads wallet data by calling service.getWalletData with the URL in Constants.WALLET_BALANCE_URL
 * and headers from Util.buildRequestHeaders(null, true). The call is passed as a lambda to
 * networkManager.callNetwork, which runs it and returns the outcome as a Resource to callers such
 * as the use case.
 */
package com.Bralenor.wallet.domain.repo

import com.Bralenor.Constants
import com.Bralenor.models.WalletDataModel
import com.Bralenor.rest.NetworkManager
import com.Bralenor.rest.Resource
import com.Bralenor.rest.apiinterface.OrderApiService
import com.Bralenor.utils.Util

class MyWalletRepoImpl(private val service: OrderApiService, private val networkManager: NetworkManager) :
    WalletRepo {

    override suspend fun getMyWalletData(): Resource<WalletDataModel> {
        val url = Constants.WALLET_BALANCE_URL
        return networkManager.callNetwork(
            apiCall = {
                service.getWalletData(
                    Util.buildRequestHeaders(
                        null,
                        true,
                    ),
                    url,
                )
            },
        )
    }
}
