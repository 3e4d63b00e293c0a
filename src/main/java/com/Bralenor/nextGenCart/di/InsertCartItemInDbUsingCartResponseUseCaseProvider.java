/*
 * Supplies InsertCartItemInDbUsingCartResponseUseCase by passing a CartRepository, taken from its
 * provider on each get(), to the module's provideInsertCartItemInDbUseCase.
 */
package com.Bralenor.nextGenCart.di;

import com.Bralenor.nextGenCart.domain.InsertCartItemInDbUsingCartResponseUseCase;
import com.Bralenor.nextGenCart.repository.CartRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class InsertCartItemInDbUsingCartResponseUseCaseProvider implements Factory<InsertCartItemInDbUsingCartResponseUseCase> {
  private final CartDIModule module;

  private final Provider<CartRepository> cartRepositoryProvider;

  public InsertCartItemInDbUsingCartResponseUseCaseProvider(CartDIModule module, Provider<CartRepository> cartRepositoryProvider) {
    this.module = module;
    this.cartRepositoryProvider = cartRepositoryProvider;
  }

  @Override
  public InsertCartItemInDbUsingCartResponseUseCase get() {
    // The instance get() and the static method share one path, so either route builds the use case
    // the same way.
    return provideInsertCartItemInDbUseCase(module, cartRepositoryProvider.get());
  }

  public static InsertCartItemInDbUsingCartResponseUseCase provideInsertCartItemInDbUseCase(
      CartDIModule instance, CartRepository cartRepository) {
    // Throws rather than returning null.
    return Preconditions.checkNotNullFromProvides(instance.provideInsertCartItemInDbUseCase(cartRepository));
  }
}
