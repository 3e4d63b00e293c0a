package com.Bralenor.nextGenCart.di;

import android.content.Context;

import com.Bralenor.nextGenCart.domain.PromoBannerMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CartDomainProvider implements Factory<PromoBannerMapper> {
  /**
   * Supplies PromoBannerMapper via the module's provideContextUseCase, which needs only a Context.
   */
  public static PromoBannerMapper provideCartDomain(CartDIModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideContextUseCase(context));
  }
}
