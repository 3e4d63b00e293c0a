package com.Bralenor.nextGenCart.di;

import com.Bralenor.nextGenCart.domain.FindDynamicComboUseCase;
import com.Bralenor.nextGenCart.repository.CartRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CartDomainUseCaseProvider implements Factory<FindDynamicComboUseCase> {
  /**
   * Supplies FindDynamicComboUseCase from provideCartUseCase; the only input is the CartRepository
   * binding.
   */
  public static FindDynamicComboUseCase provideCartDomainUseCase(CartDIModule instance,
      CartRepository cartRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideCartUseCase(cartRepository));
  }
}
