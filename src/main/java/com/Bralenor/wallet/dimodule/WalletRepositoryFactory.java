/*
 * Provides the WalletRepo for injection by asking WalletModule to build it from the API service
 * and network manager; a null result throws immediately instead of being injected.
 */
package com.Bralenor.wallet.dimodule;

import com.Bralenor.rest.NetworkManager;
import com.Bralenor.rest.apiinterface.OrderApiService;
import com.Bralenor.wallet.domain.repo.WalletRepo;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class WalletRepositoryFactory {
    public static WalletRepo provideWalletRepository(OrderApiService apiService, NetworkManager networkManager) {
        return Preconditions.checkNotNullFromProvides(WalletModule.INSTANCE.createWalletRepo(apiService, networkManager));
    }
}
