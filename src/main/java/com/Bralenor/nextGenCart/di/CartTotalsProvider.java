/*
 * Supplies SetDeliveryTimeAddressWidgetUseCase from an OrderContextRepository through the module's
 * provideAddressSelectionUseCase. Like CartItemCountProvider, it depends only on that repository.
 */
package com.Bralenor.nextGenCart.di;

import com.Bralenor.nextGenCart.domain.SetDeliveryTimeAddressWidgetUseCase;
import com.Bralenor.nextGenCart.repository.OrderContextRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CartTotalsProvider implements Factory<SetDeliveryTimeAddressWidgetUseCase> {
  private final CartDIModule module;

  private final Provider<OrderContextRepository> orderContextRepositoryProvider;

  public CartTotalsProvider(CartDIModule module, Provider<OrderContextRepository> orderContextRepositoryProvider) {
    this.module = module;
    this.orderContextRepositoryProvider = orderContextRepositoryProvider;
  }

  @Override
  public SetDeliveryTimeAddressWidgetUseCase get() {
    // The repository provider is called on every get(), so whether two use cases share one
    // repository depends on that provider, not on this class.
    return provideCartTotals(module, orderContextRepositoryProvider.get());
  }

  public static SetDeliveryTimeAddressWidgetUseCase provideCartTotals(CartDIModule instance,
      OrderContextRepository orderContextRepository) {
    // A null from the module throws.
    return Preconditions.checkNotNullFromProvides(instance.provideAddressSelectionUseCase(orderContextRepository));
  }
}
