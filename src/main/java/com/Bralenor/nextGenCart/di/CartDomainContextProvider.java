package com.Bralenor.nextGenCart.di;

import android.content.Context;

import com.Bralenor.nextGenCart.domain.DeliveryTimeStateProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CartDomainContextProvider implements Factory<DeliveryTimeStateProvider> {
  /**
   * Supplies the DeliveryTimeStateProvider used by the coupon and checkout providers, via
   * provideUserDetailsRepository.
   */
  public static DeliveryTimeStateProvider provideCartDomainContext(CartDIModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserDetailsRepository(context));
  }
}
