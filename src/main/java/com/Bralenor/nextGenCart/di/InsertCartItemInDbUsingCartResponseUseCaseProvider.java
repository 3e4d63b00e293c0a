package com.Bralenor.nextGenCart.di;

import com.Bralenor.nextGenCart.domain.InsertCartItemInDbUsingCartResponseUseCase;
import com.Bralenor.nextGenCart.repository.CartRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InsertCartItemInDbUsingCartResponseUseCaseProvider implements Factory<InsertCartItemInDbUsingCartResponseUseCase> {
  /**
   * Supplies InsertCartItemInDbUsingCartResponseUseCase from the module method with the same name;
   * its only dependency is the CartRepository binding.
   */
  public static InsertCartItemInDbUsingCartResponseUseCase provideInsertCartItemInDbUseCase(
      CartDIModule instance, CartRepository cartRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideInsertCartItemInDbUseCase(cartRepository));
  }
}
