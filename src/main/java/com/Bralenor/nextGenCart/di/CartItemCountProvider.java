package com.Bralenor.nextGenCart.di;

import com.Bralenor.nextGenCart.domain.SetAddressDataUseCase;
import com.Bralenor.nextGenCart.repository.OrderContextRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CartItemCountProvider implements Factory<SetAddressDataUseCase> {
  /**
   * Supplies SetAddressDataUseCase via provideAddressUseCase, built on the OrderContextRepository
   * binding that CartRepositoryProvider supplies.
   */
  public static SetAddressDataUseCase provideCartItemCount(CartDIModule instance,
      OrderContextRepository orderContextRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideAddressUseCase(orderContextRepository));
  }
}
