package com.Bralenor.wallet.dimodule

import com.Bralenor.rest.API
import com.Bralenor.rest.NetworkManager
import com.Bralenor.rest.apiinterface.OrderApiService
import com.Bralenor.wallet.domain.repo.MyWalletRepoImpl
import com.Bralenor.wallet.domain.repo.WalletRepo

object WalletModule {
    /**
     * Builds the repository by hand. No instance is cached, so each call returns a new one.
     */
    fun createWalletRepo(service: OrderApiService, networkManager: NetworkManager):WalletRepo{
        return MyWalletRepoImpl(service,networkManager)
    }
    /**
     * Each call asks API.orderApiService for a service. Nothing is kept in this object.
     */
    fun getOrderApiService():OrderApiService{
        return API.orderApiService(true, true)
    }
}
