/*
 * Supplies an UpdatePostOrderModulesUseCase by calling the module's provideSummaryUseCase on each
 * get. A null result makes checkNotNullFromProvides throw, and no instance is cached here.
 */
package com.Bralenor.nextGenPostOrderTracking.dimodule;

import com.Bralenor.nextGenPostOrderTracking.domain.usecase.UpdatePostOrderModulesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NextGenPostOrderUpdateModulesFactory implements Factory<UpdatePostOrderModulesUseCase> {
  private final NextGenOrderDiModule module;

  public NextGenPostOrderUpdateModulesFactory(NextGenOrderDiModule module) {
    this.module = module;
  }

  @Override
  public UpdatePostOrderModulesUseCase get() {
    return provideUseCase(module);
  }

  public static UpdatePostOrderModulesUseCase provideUseCase(NextGenOrderDiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSummaryUseCase());
  }
}
