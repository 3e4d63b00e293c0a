/*
 * Supplies AdvanceOrderRepository by passing a Context from its provider to
 * CartDIModule.provideAdvanceOrderRepository. get() resolves the context on every call, so the
 * module method runs once per get().
 */
package com.Bralenor.nextGenCart.di;

import android.content.Context;

import com.Bralenor.nextGenCart.domain.advanceOrder.AdvanceOrderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AdvanceOrderUseCaseProvider implements Factory<AdvanceOrderRepository> {
  private final CartDIModule module;

  private final Provider<Context> contextProvider;

  public AdvanceOrderUseCaseProvider(CartDIModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AdvanceOrderRepository get() {
    return provideAdvanceOrderUseCase(module, contextProvider.get());
  }

  public static AdvanceOrderRepository provideAdvanceOrderUseCase(CartDIModule instance,
      Context context) {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // repository.
    return Preconditions.checkNotNullFromProvides(instance.provideAdvanceOrderRepository(context));
  }
}
