package com.Bralenor.nextGenCart.di;

import com.Bralenor.nextGenCart.domain.CrossSellUseCase;
import com.Bralenor.nextGenCart.repository.CartRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CartStatusUseCaseProvider implements Factory<CrossSellUseCase> {
  /**
   * Supplies CrossSellUseCase through the module's provideCrossSellUseCase; the only input is the
   * CartRepository binding.
   */
  public static CrossSellUseCase provideCartStatusUseCase(CartDIModule instance,
      CartRepository cartRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideCrossSellUseCase(cartRepository));
  }
}
