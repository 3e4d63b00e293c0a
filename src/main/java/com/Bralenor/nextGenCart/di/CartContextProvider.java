/*
 * Supplies the StringProvider binding: get() takes a Context from its provider and passes it to
 * the module's provideResourcesProvider. The result is returned only after a null check, which
 * throws on null.
 */
package com.Bralenor.nextGenCart.di;

import android.content.Context;

import com.Bralenor.nextGenCart.domain.StringProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CartContextProvider implements Factory<StringProvider> {
  private final CartDIModule module;

  private final Provider<Context> contextProvider;

  public CartContextProvider(CartDIModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StringProvider get() {
    return provideCartContext(module, contextProvider.get());
  }

  public static StringProvider provideCartContext(CartDIModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideResourcesProvider(context));
  }
}
