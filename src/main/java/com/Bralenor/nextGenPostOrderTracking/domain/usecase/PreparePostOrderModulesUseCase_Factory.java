/*
 * Dagger Factory for PreparePostOrderModulesUseCase; get() forwards to the static newInstance(),
 * so no instance is cached or shared between calls.
 */
package com.Bralenor.nextGenPostOrderTracking.domain.usecase;

import dagger.internal.Factory;

public final class PreparePostOrderModulesUseCase_Factory implements Factory<PreparePostOrderModulesUseCase> {
  @Override
  public PreparePostOrderModulesUseCase get() {
    return newInstance();
  }

  public static PreparePostOrderModulesUseCase newInstance() {
    return new PreparePostOrderModulesUseCase();
  }
}
