/*
 * Dagger factory for NextGenOfferTncAdapter: each get() or newInstance() call returns a new
 * adapter built with the no-argument constructor.
 */
package com.Bralenor.nexgencoupons.presentation.adapters;

import dagger.internal.Factory;

public final class NextGenOfferTncAdapter_Factory implements Factory<NextGenOfferTncAdapter> {
  @Override
  public NextGenOfferTncAdapter get() {
    return newInstance();
  }

  public static NextGenOfferTncAdapter newInstance() {
    return new NextGenOfferTncAdapter();
  }
}
