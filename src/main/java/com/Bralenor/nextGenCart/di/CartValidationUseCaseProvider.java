package com.Bralenor.nextGenCart.di;

import com.Bralenor.nextGenCart.domain.OfferRepository;
import com.Bralenor.nextGenCart.domain.PrepareCartItemsRequestUseCase;
import com.Bralenor.nextGenCart.repository.CartRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CartValidationUseCaseProvider implements Factory<PrepareCartItemsRequestUseCase> {
  /**
   * Supplies PrepareCartItemsRequestUseCase via provideCartOffersUseCase; needs the
   * OfferRepository binding as well as the CartRepository, passed in that order.
   */
  public static PrepareCartItemsRequestUseCase provideCartValidationUseCase(CartDIModule instance,
      CartRepository cartRepository, OfferRepository offerRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideCartOffersUseCase(cartRepository, offerRepository));
  }
}
