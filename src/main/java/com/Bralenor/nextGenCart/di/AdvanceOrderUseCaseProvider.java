package com.Bralenor.nextGenCart.di;

import android.content.Context;

import com.Bralenor.nextGenCart.domain.advanceOrder.AdvanceOrderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdvanceOrderUseCaseProvider implements Factory<AdvanceOrderRepository> {
  /**
   * Supplies AdvanceOrderRepository from the module's provideAdvanceOrderRepository, built only
   * from the given Context.
   */
  public static AdvanceOrderRepository provideAdvanceOrderUseCase(CartDIModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdvanceOrderRepository(context));
  }
}
