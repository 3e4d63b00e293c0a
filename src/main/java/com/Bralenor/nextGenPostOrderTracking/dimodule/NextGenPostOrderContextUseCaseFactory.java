/*
 * Builds a PostOrderCmsDataSource by passing a Context to the module's provideUtilUseCase and
 * rejecting a null result.
 */
package com.Bralenor.nextGenPostOrderTracking.dimodule;

import android.content.Context;

import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PostOrderCmsDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NextGenPostOrderContextUseCaseFactory implements Factory<PostOrderCmsDataSource> {
  private final NextGenOrderDiModule module;

  private final Provider<Context> contextProvider;

  public NextGenPostOrderContextUseCaseFactory(NextGenOrderDiModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PostOrderCmsDataSource get() {
    // The context is fetched from its provider on each get and is not cached here, so whether the
    // same Context is reused depends on that provider.
    return provideUseCase(module, contextProvider.get());
  }

  public static PostOrderCmsDataSource provideUseCase(NextGenOrderDiModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideUtilUseCase(context));
  }
}
