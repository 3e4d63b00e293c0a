/*
 * Suspends while the home repository fetches the wallet balance, then returns it as a
 * WalletDataModelV3.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.models.WalletDataModelV3
import com.Bralenor.repository.homenextgen.HomeNextGenRepository

suspend fun walletV3Coroutine(): WalletDataModelV3 {
    return HomeNextGenRepository.fetchWalletBalance()
}
