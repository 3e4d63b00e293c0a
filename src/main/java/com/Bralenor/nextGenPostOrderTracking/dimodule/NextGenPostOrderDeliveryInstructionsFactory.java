/*
 * Supplies a NextGenPostOrderDeliveryInstructionsUseCase by calling the module's
 * provideDeliveryInstructionsUseCase on each get. A null result makes checkNotNullFromProvides
 * throw. The static method serves callers that already hold a module.
 */
package com.Bralenor.nextGenPostOrderTracking.dimodule;

import com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderDeliveryInstructionsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NextGenPostOrderDeliveryInstructionsFactory implements Factory<NextGenPostOrderDeliveryInstructionsUseCase> {
  private final NextGenOrderDiModule module;

  public NextGenPostOrderDeliveryInstructionsFactory(NextGenOrderDiModule module) {
    this.module = module;
  }

  @Override
  public NextGenPostOrderDeliveryInstructionsUseCase get() {
    return provideDeliveryInstructionsUseCase(module);
  }

  public static NextGenPostOrderDeliveryInstructionsUseCase provideDeliveryInstructionsUseCase(
      NextGenOrderDiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeliveryInstructionsUseCase());
  }
}
