package com.Bralenor.nextGenCart.di;

import android.content.Context;

import com.Bralenor.nextGenCart.domain.StringProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CartContextProvider implements Factory<StringProvider> {
  /**
   * Supplies the StringProvider binding through the module's provideResourcesProvider, given a
   * Context.
   */
  public static StringProvider provideCartContext(CartDIModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideResourcesProvider(context));
  }
}
