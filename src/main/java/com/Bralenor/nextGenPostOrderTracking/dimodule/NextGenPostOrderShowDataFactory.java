/*
 * Supplies a NextGenPostOrderShowDataUseCase by calling the module's provideShowDataUseCase on
 * each get. A null result makes checkNotNullFromProvides throw, and no instance is cached here.
 */
package com.Bralenor.nextGenPostOrderTracking.dimodule;

import com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderShowDataUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NextGenPostOrderShowDataFactory implements Factory<NextGenPostOrderShowDataUseCase> {
  private final NextGenOrderDiModule module;

  public NextGenPostOrderShowDataFactory(NextGenOrderDiModule module) {
    this.module = module;
  }

  @Override
  public NextGenPostOrderShowDataUseCase get() {
    return provideShowDataUseCase(module);
  }

  public static NextGenPostOrderShowDataUseCase provideShowDataUseCase(NextGenOrderDiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideShowDataUseCase());
  }
}
