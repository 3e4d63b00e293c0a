/*
 * Dagger Factory for NextGenPostOrderShowDataUseCase, which takes no dependencies; get() delegates
 * to newInstance(), so every call builds a new instance.
 */
package com.Bralenor.nextGenPostOrderTracking.domain.usecase;

import dagger.internal.Factory;

public final class NextGenPostOrderShowDataUseCase_Factory implements Factory<NextGenPostOrderShowDataUseCase> {
  @Override
  public NextGenPostOrderShowDataUseCase get() {
    return newInstance();
  }

  public static NextGenPostOrderShowDataUseCase newInstance() {
    return new NextGenPostOrderShowDataUseCase();
  }
}
