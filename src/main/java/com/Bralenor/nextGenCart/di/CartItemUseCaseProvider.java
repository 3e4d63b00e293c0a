package com.Bralenor.nextGenCart.di;

import com.Bralenor.nextGenCart.domain.GetNONEDVCartItemBySkuIdChecksumUseCase;
import com.Bralenor.nextGenCart.repository.CartRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CartItemUseCaseProvider implements Factory<GetNONEDVCartItemBySkuIdChecksumUseCase> {
  /**
   * Supplies GetNONEDVCartItemBySkuIdChecksumUseCase, which CartUseCasesProvider takes as an
   * input, from the CartRepository binding.
   */
  public static GetNONEDVCartItemBySkuIdChecksumUseCase provideCartItemUseCase(
      CartDIModule instance, CartRepository cartRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetNonEdvCartItemBySkuIdChecksumUseCase(cartRepository));
  }
}
