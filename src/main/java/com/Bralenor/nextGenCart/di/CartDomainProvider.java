/*
 * Supplies PromoBannerMapper: get() pulls a Context and hands it to the module's
 * provideContextUseCase, returning the result only if it is non-null.
 */
package com.Bralenor.nextGenCart.di;

import android.content.Context;

import com.Bralenor.nextGenCart.domain.PromoBannerMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CartDomainProvider implements Factory<PromoBannerMapper> {
  private final CartDIModule module;

  private final Provider<Context> contextProvider;

  public CartDomainProvider(CartDIModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PromoBannerMapper get() {
    return provideCartDomain(module, contextProvider.get());
  }

  /**
   * Being public and static, this can be called with just a module, without creating the factory.
   */
  public static PromoBannerMapper provideCartDomain(CartDIModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideContextUseCase(context));
  }
}
