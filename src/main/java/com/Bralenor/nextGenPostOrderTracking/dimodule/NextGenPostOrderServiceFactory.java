/*
 * Supplies a NextGenOrderTrackingApi by calling the module's provideApiService on each get. A null
 * result makes checkNotNullFromProvides throw.
 */
package com.Bralenor.nextGenPostOrderTracking.dimodule;

import com.Bralenor.nextGenPostOrderTracking.domain.service.NextGenOrderTrackingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NextGenPostOrderServiceFactory implements Factory<NextGenOrderTrackingApi> {
  private final NextGenOrderDiModule module;

  public NextGenPostOrderServiceFactory(NextGenOrderDiModule module) {
    this.module = module;
  }

  @Override
  public NextGenOrderTrackingApi get() {
    return provideService(module);
  }

  public static NextGenOrderTrackingApi provideService(NextGenOrderDiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiService());
  }
}
