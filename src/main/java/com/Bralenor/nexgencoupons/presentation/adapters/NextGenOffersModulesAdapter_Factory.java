package com.Bralenor.nexgencoupons.presentation.adapters;

import dagger.internal.d_2;

/**
 * Each get() builds a separate adapter, so two injection sites never share one.
 */
public final class NextGenOffersModulesAdapter_Factory implements d_2<NextGenOffersModulesAdapter> {
  @Override
  public NextGenOffersModulesAdapter get() {
    return newInstance();
  }

  public static NextGenOffersModulesAdapter newInstance() {
    return new NextGenOffersModulesAdapter();
  }
}
