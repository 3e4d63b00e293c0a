/*
 * Builds a NextGenOrderTrackingRepo by passing an API to the module's
 * provideNextGenOrderTrackingRepo, and rejects a null result.
 */
package com.Bralenor.nextGenPostOrderTracking.dimodule;

import com.Bralenor.nextGenPostOrderTracking.domain.repo.NextGenOrderTrackingRepo;
import com.Bralenor.nextGenPostOrderTracking.domain.service.NextGenOrderTrackingApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NextGenPostOrderRepositoryFactory implements Factory<NextGenOrderTrackingRepo> {
  private final NextGenOrderDiModule module;

  private final Provider<NextGenOrderTrackingApi> apiProvider;

  public NextGenPostOrderRepositoryFactory(NextGenOrderDiModule module,
      Provider<NextGenOrderTrackingApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public NextGenOrderTrackingRepo get() {
    // The API is requested from its provider on each call, so the repository gets whatever
    // instance that provider hands out.
    return provideRepository(module, apiProvider.get());
  }

  public static NextGenOrderTrackingRepo provideRepository(NextGenOrderDiModule instance,
      NextGenOrderTrackingApi api) {
    return Preconditions.checkNotNullFromProvides(instance.provideNextGenOrderTrackingRepo(api));
  }
}
