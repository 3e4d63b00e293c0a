package com.Bralenor.nextGenCart.di;

import com.Bralenor.nextGenCart.domain.GetNONEDVCartItemBySkuIdChecksumUseCase;
import com.Bralenor.nextGenCart.domain.useCases.PizzaUpgradeUseCase;
import com.Bralenor.nextGenCart.repository.CartRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CartUseCasesProvider implements Factory<PizzaUpgradeUseCase> {
  /**
   * Supplies PizzaUpgradeUseCase from provideNonEdvCartItemUseCase; takes a CartRepository plus
   * the lookup use case that CartItemUseCaseProvider builds from a CartRepository.
   */
  public static PizzaUpgradeUseCase provideCartUseCases(CartDIModule instance,
      GetNONEDVCartItemBySkuIdChecksumUseCase getNonEdvCartItemBySkuIdChecksumUseCase,
      CartRepository cartRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideNonEdvCartItemUseCase(getNonEdvCartItemBySkuIdChecksumUseCase, cartRepository));
  }
}
