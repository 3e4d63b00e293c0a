/*
 * Supplies the ThankYouLocalUseCase from the module's providesThankYouUseCase, through get() or
 * the static method. checkNotNullFromProvides rejects null with a NullPointerException.
 */
package com.Bralenor.di.modules;

import com.Bralenor.inhousefeedback.domain.usecase.ThankYouLocalUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InHouseFeedbackModule_ProvidesThankYouLocalUseCaseFactory implements Factory {
  @Override
  public ThankYouLocalUseCase get() {
    return provideThankYouLocalUseCase();
  }

  public static ThankYouLocalUseCase provideThankYouLocalUseCase() {
    return Preconditions.checkNotNullFromProvides(InHouseFeedbackModule.INSTANCE.providesThankYouUseCase());
  }
}
