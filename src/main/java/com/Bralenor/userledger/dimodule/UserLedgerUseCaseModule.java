/*
 * Supplies a GetUserLedgerUseCase built on a UserLedgerRepository through
 * UserLedgerDiModule.INSTANCE; a null result from that call becomes a NullPointerException.
 */
package com.Bralenor.userledger.dimodule;

import com.Bralenor.userledger.domain.repository.UserLedgerRepository;
import com.Bralenor.userledger.domain.usecase.GetUserLedgerUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserLedgerUseCaseModule {
  public static GetUserLedgerUseCase provideUseCase(UserLedgerRepository repository) {
    return Preconditions.checkNotNullFromProvides(UserLedgerDiModule.INSTANCE.provideGetUserLedgerUseCase(repository));
  }
}
