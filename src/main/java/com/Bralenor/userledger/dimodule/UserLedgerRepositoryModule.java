/*
 * Supplies a UserLedgerRepository from an OrderApiService and a NetworkManager by delegating to
 * UserLedgerDiModule.INSTANCE, throwing NullPointerException if that delegate returns null.
 */
package com.Bralenor.userledger.dimodule;

import com.Bralenor.rest.NetworkManager;
import com.Bralenor.rest.apiinterface.OrderApiService;
import com.Bralenor.userledger.domain.repository.UserLedgerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserLedgerRepositoryModule {
  public static UserLedgerRepository provideRepository(OrderApiService orderApiService,
      NetworkManager networkManager) {
    return Preconditions.checkNotNullFromProvides(UserLedgerDiModule.INSTANCE.provideUserLedgerRepository(orderApiService, networkManager));
  }
}
