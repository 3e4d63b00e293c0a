/*
 * Contract for loading a wallet passbook from a url, returning a Resource.
 */
package com.Bralenor.userledger.domain.repository

import com.Bralenor.rest.Resource
import com.Bralenor.userledger.model.WalletPassbookDataModel

interface UserLedgerRepository {
    suspend fun getUserLedger(url: String): Resource<WalletPassbookDataModel>
}
