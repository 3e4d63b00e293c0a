/*
 * Supplies a SaveNumberUseCase by calling the module's provideCmsUseCase on each get. A null
 * result makes checkNotNullFromProvides throw.
 */
package com.Bralenor.nextGenPostOrderTracking.dimodule;

import com.Bralenor.nextGenPostOrderTracking.domain.usecase.SaveNumberUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NextGenPostOrderSaveNumberFactory implements Factory<SaveNumberUseCase> {
  private final NextGenOrderDiModule module;

  public NextGenPostOrderSaveNumberFactory(NextGenOrderDiModule module) {
    this.module = module;
  }

  @Override
  public SaveNumberUseCase get() {
    return provideUseCase(module);
  }

  public static SaveNumberUseCase provideUseCase(NextGenOrderDiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCmsUseCase());
  }
}
