/*
 * Supplies CartApiService by calling the module's provideCartApiService with no other inputs;
 * get() only forwards to the static method, which can also be called by code holding just the
 * module.
 */
package com.Bralenor.nextGenCart.di;

import com.Bralenor.nextGenCart.data.api.CartApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CartApiServiceProvider implements Factory<CartApiService> {
  private final CartDIModule module;

  public CartApiServiceProvider(CartDIModule module) {
    this.module = module;
  }

  @Override
  public CartApiService get() {
    return provideCartApiService(module);
  }

  public static CartApiService provideCartApiService(CartDIModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCartApiService());
  }
}
