package com.Bralenor.nextGenCart.di;

import com.Bralenor.nextGenCart.domain.PrepareDataForNewCashLoaderUseCase;
import com.Bralenor.nextGenCart.domain.StringProvider;
import com.Bralenor.nextGenCart.domain.advanceOrder.AdvanceOrderUseCase;
import com.Bralenor.nextGenCart.repository.CartRepository;
import com.Bralenor.nextGenCart.repository.OrderContextRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CartOrderUseCaseProvider implements Factory<PrepareDataForNewCashLoaderUseCase> {
  /**
   * Supplies PrepareDataForNewCashLoaderUseCase via provideCartSummaryUseCase. It takes an
   * AdvanceOrderUseCase, not the AdvanceOrderRepository that AdvanceOrderUseCaseProvider supplies,
   * so another binding must provide it.
   */
  public static PrepareDataForNewCashLoaderUseCase provideCartOrderUseCase(CartDIModule instance,
      AdvanceOrderUseCase advanceOrderUseCase, OrderContextRepository orderContextRepository,
      StringProvider stringProvider, CartRepository cartRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideCartSummaryUseCase(advanceOrderUseCase, orderContextRepository, stringProvider, cartRepository));
  }
}
