/*
 * Supplies the NPSLocalUseCase from the module's providesNPSUseCase, through get() or the static
 * method. checkNotNullFromProvides rejects null with a NullPointerException.
 */
package com.Bralenor.di.modules;

import com.Bralenor.inhousefeedback.domain.usecase.NPSLocalUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InHouseFeedbackModule_ProvidesNPSLocalUseCaseFactory implements Factory {
  @Override
  public NPSLocalUseCase get() {
    return provideNpsLocalUseCase();
  }

  public static NPSLocalUseCase provideNpsLocalUseCase() {
    return Preconditions.checkNotNullFromProvides(InHouseFeedbackModule.INSTANCE.providesNPSUseCase());
  }
}
