/*
 * Provides the drawer local use case from NextGenDrawerModule.INSTANCE, and get adds nothing
 * beyond the static method. A null result from provideLocalUseCase makes checkNotNullFromProvides
 * throw.
 */
package com.Bralenor.nextGenNavDrawer.dimodule;

import com.Bralenor.nextGenNavDrawer.domain.usecase.NextGenBaseDrawerLocalUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NextGenBaseNavDrawerModule_ProvidesLeftNavLocalUseCaseFactory implements Factory<NextGenBaseDrawerLocalUseCase> {
  @Override
  public NextGenBaseDrawerLocalUseCase get() {
    return provideLeftNavLocalUseCase();
  }

  public static NextGenBaseDrawerLocalUseCase provideLeftNavLocalUseCase() {
    return Preconditions.checkNotNullFromProvides(NextGenDrawerModule.INSTANCE.provideLocalUseCase());
  }
}
