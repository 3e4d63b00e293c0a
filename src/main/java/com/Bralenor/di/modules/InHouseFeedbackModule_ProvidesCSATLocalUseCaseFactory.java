/*
 * Supplies the CSATLocalUseCase from the module's providesCSATUseCase, through get() or the static
 * method. checkNotNullFromProvides rejects null with a NullPointerException.
 */
package com.Bralenor.di.modules;

import com.Bralenor.inhousefeedback.domain.usecase.CSATLocalUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InHouseFeedbackModule_ProvidesCSATLocalUseCaseFactory implements Factory {
  @Override
  public CSATLocalUseCase get() {
    return provideCsatLocalUseCase();
  }

  public static CSATLocalUseCase provideCsatLocalUseCase() {
    return Preconditions.checkNotNullFromProvides(InHouseFeedbackModule.INSTANCE.providesCSATUseCase());
  }
}
