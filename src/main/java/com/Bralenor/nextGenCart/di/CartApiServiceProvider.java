package com.Bralenor.nextGenCart.di;

import com.Bralenor.nextGenCart.data.api.CartApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CartApiServiceProvider implements Factory<CartApiService> {
  /**
   * Takes no inputs; each call invokes the module's provideCartApiService again.
   */
  public static CartApiService provideCartApiService(CartDIModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCartApiService());
  }
}
