/*
 * Supplies CrossSellUseCase by handing a CartRepository, resolved from its provider on each get(),
 * to the module's provideCartItemsUseCase.
 */
package com.Bralenor.nextGenCart.di;

import com.Bralenor.nextGenCart.domain.CrossSellUseCase;
import com.Bralenor.nextGenCart.repository.CartRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CartStatusUseCaseProvider implements Factory<CrossSellUseCase> {
  private final CartDIModule module;

  private final Provider<CartRepository> cartRepositoryProvider;

  public CartStatusUseCaseProvider(CartDIModule module, Provider<CartRepository> cartRepositoryProvider) {
    this.module = module;
    this.cartRepositoryProvider = cartRepositoryProvider;
  }

  @Override
  public CrossSellUseCase get() {
    // Nothing is cached here, so each call builds through the module again.
    return provideCartStatusUseCase(module, cartRepositoryProvider.get());
  }

  public static CrossSellUseCase provideCartStatusUseCase(CartDIModule instance,
      CartRepository cartRepository) {
    // A null result throws.
    return Preconditions.checkNotNullFromProvides(instance.provideCartItemsUseCase(cartRepository));
  }
}
