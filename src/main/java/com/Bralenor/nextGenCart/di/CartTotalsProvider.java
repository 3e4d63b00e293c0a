package com.Bralenor.nextGenCart.di;

import com.Bralenor.nextGenCart.domain.SetDeliveryTimeAddressWidgetUseCase;
import com.Bralenor.nextGenCart.repository.OrderContextRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CartTotalsProvider implements Factory<SetDeliveryTimeAddressWidgetUseCase> {
  /**
   * Supplies SetDeliveryTimeAddressWidgetUseCase via provideAddressSelectionUseCase; like
   * CartItemCountProvider, it depends only on OrderContextRepository.
   */
  public static SetDeliveryTimeAddressWidgetUseCase provideCartTotals(CartDIModule instance,
      OrderContextRepository orderContextRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideAddressSelectionUseCase(orderContextRepository));
  }
}
