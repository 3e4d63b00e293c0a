/*
 * Supplies a NextGenPostOrderAdvertisementUseCase by calling provideMapRouteUseCase on the module
 * given at construction, on every get. A null result makes checkNotNullFromProvides throw. The
 * module is not checked, so a null one fails only at get.
 */
package com.Bralenor.nextGenPostOrderTracking.dimodule;

import com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderAdvertisementUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NextGenPostOrderAdvertisementFactory implements Factory<NextGenPostOrderAdvertisementUseCase> {
  private final NextGenOrderDiModule module;

  public NextGenPostOrderAdvertisementFactory(NextGenOrderDiModule module) {
    this.module = module;
  }

  @Override
  public NextGenPostOrderAdvertisementUseCase get() {
    return provideUseCase(module);
  }

  public static NextGenPostOrderAdvertisementUseCase provideUseCase(NextGenOrderDiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMapRouteUseCase());
  }
}
