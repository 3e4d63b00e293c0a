/*
 * Supplies CartRepositoryHolder by passing a CartRepository, read from its provider when get()
 * runs, to the module's provideCartItemUseCase.
 */
package com.Bralenor.nextGenCart.di;

import com.Bralenor.nextGenCart.domain.CartRepositoryHolder;
import com.Bralenor.nextGenCart.repository.CartRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CartUpdateUseCaseProvider implements Factory<CartRepositoryHolder> {
  private final CartDIModule module;

  private final Provider<CartRepository> cartRepositoryProvider;

  public CartUpdateUseCaseProvider(CartDIModule module, Provider<CartRepository> cartRepositoryProvider) {
    this.module = module;
    this.cartRepositoryProvider = cartRepositoryProvider;
  }

  @Override
  public CartRepositoryHolder get() {
    // Each call reaches the module again; this class keeps no instance.
    return provideCartUpdateUseCase(module, cartRepositoryProvider.get());
  }

  public static CartRepositoryHolder provideCartUpdateUseCase(CartDIModule instance,
      CartRepository cartRepository) {
    // A null holder throws here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideCartItemUseCase(cartRepository));
  }
}
