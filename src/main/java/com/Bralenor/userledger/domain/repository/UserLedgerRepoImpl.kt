/*
 * Fetches a wallet passbook for the given url through OrderApiService, with the call wrapped by
 * NetworkManager.
 */
package com.Bralenor.userledger.domain.repository

import com.Bralenor.rest.NetworkManager
import com.Bralenor.rest.Resource
import com.Bralenor.rest.apiinterface.OrderApiService
import com.Bralenor.userledger.model.WalletPassbookDataModel
import com.Bralenor.utils.Util

class UserLedgerRepoImpl(private val service: OrderApiService,
                         private val networkManager: NetworkManager
) : UserLedgerRepository {

    override suspend fun getUserLedger(url: String): Resource<WalletPassbookDataModel> {
         // The request and its headers are built inside the lambda handed to callNetwork, and that
         // call's Resource is returned unchanged.
         return networkManager.callNetwork { service.getWalletPassbook(Util.buildRequestHeaders(null, true), url)}
    }
}
