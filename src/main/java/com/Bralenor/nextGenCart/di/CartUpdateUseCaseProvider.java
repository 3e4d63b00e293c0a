package com.Bralenor.nextGenCart.di;

import com.Bralenor.nextGenCart.domain.CartRepositoryHolder;
import com.Bralenor.nextGenCart.repository.CartRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CartUpdateUseCaseProvider implements Factory<CartRepositoryHolder> {
  /**
   * Supplies CartRepositoryHolder through the module's provideCartItemUseCase, built from the
   * given CartRepository.
   */
  public static CartRepositoryHolder provideCartUpdateUseCase(CartDIModule instance,
      CartRepository cartRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideCartItemUseCase(cartRepository));
  }
}
