/*
 * Supplies a NextGenPostOrderPrepareNonWidgetDataUseCase by calling the module's
 * provideCarouselUseCase on each get. A null result makes checkNotNullFromProvides throw. The
 * module itself is not checked at construction.
 */
package com.Bralenor.nextGenPostOrderTracking.dimodule;

import com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderPrepareNonWidgetDataUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NextGenPostOrderPrepareNonWidgetDataFactory implements Factory<NextGenPostOrderPrepareNonWidgetDataUseCase> {
  private final NextGenOrderDiModule module;

  public NextGenPostOrderPrepareNonWidgetDataFactory(NextGenOrderDiModule module) {
    this.module = module;
  }

  @Override
  public NextGenPostOrderPrepareNonWidgetDataUseCase get() {
    return provideUseCase(module);
  }

  public static NextGenPostOrderPrepareNonWidgetDataUseCase provideUseCase(
      NextGenOrderDiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCarouselUseCase());
  }
}
