package com.Bralenor.nextGenCart.di;

import com.Bralenor.nextGenCart.domain.GetEdvItemsBySkuIdChecksumUseCase;
import com.Bralenor.nextGenCart.repository.CartRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CartSummaryUseCaseProvider implements Factory<GetEdvItemsBySkuIdChecksumUseCase> {
  /**
   * Supplies GetEdvItemsBySkuIdChecksumUseCase through the module's provideCartItemsUseCase, built
   * on the CartRepository binding.
   */
  public static GetEdvItemsBySkuIdChecksumUseCase provideCartSummaryUseCase(CartDIModule instance,
      CartRepository cartRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideCartItemsUseCase(cartRepository));
  }
}
