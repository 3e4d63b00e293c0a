package com.Bralenor.wallet.dimodule;

import com.Bralenor.rest.NetworkManager;
import com.Bralenor.rest.apiinterface.OrderApiService;
import com.Bralenor.wallet.domain.repo.WalletRepo;

import dagger.internal.c_2;
import dagger.internal.d_2;

public final class WalletModule2 implements d_2 {
    /**
     * Static provider that delegates to the WalletModule singleton, passing the api service and
     * network manager as given.
     */
    public static WalletRepo provideWalletRepository(OrderApiService apiService, NetworkManager networkManager) {
        return c_2.d(WalletModule.INSTANCE.provideWalletRepository(apiService, networkManager));
    }
}
