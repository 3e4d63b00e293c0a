/*
 * Supplies DeliveryTimeStateProvider by passing a Context from its provider to the module's
 * provideUserDetailsRepository. get() delegates to the static method, and a null result throws
 * instead of being returned.
 */
package com.Bralenor.nextGenCart.di;

import android.content.Context;

import com.Bralenor.nextGenCart.domain.DeliveryTimeStateProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CartDomainContextProvider implements Factory<DeliveryTimeStateProvider> {
  private final CartDIModule module;

  private final Provider<Context> contextProvider;

  public CartDomainContextProvider(CartDIModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeliveryTimeStateProvider get() {
    // No caching: each call reaches the module again.
    return provideCartDomainContext(module, contextProvider.get());
  }

  public static DeliveryTimeStateProvider provideCartDomainContext(CartDIModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserDetailsRepository(context));
  }
}
