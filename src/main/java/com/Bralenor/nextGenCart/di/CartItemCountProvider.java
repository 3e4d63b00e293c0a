/*
 * Supplies SetAddressDataUseCase by passing an OrderContextRepository, taken from its provider
 * when get() runs, to the module's provideAddressUseCase.
 */
package com.Bralenor.nextGenCart.di;

import com.Bralenor.nextGenCart.domain.SetAddressDataUseCase;
import com.Bralenor.nextGenCart.repository.OrderContextRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CartItemCountProvider implements Factory<SetAddressDataUseCase> {
  private final CartDIModule module;

  private final Provider<OrderContextRepository> orderContextRepositoryProvider;

  public CartItemCountProvider(CartDIModule module, Provider<OrderContextRepository> orderContextRepositoryProvider) {
    this.module = module;
    this.orderContextRepositoryProvider = orderContextRepositoryProvider;
  }

  @Override
  public SetAddressDataUseCase get() {
    // The repository is resolved per call and this factory keeps no instance between calls, so two
    // get() calls make two module calls.
    return provideCartItemCount(module, orderContextRepositoryProvider.get());
  }

  public static SetAddressDataUseCase provideCartItemCount(CartDIModule instance,
      OrderContextRepository orderContextRepository) {
    // A null use case from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideAddressUseCase(orderContextRepository));
  }
}
