/*
 * Dagger factory for NextGenOffersModulesAdapter: get() delegates to newInstance(), which creates
 * a new adapter on every call with no caching.
 */
package com.Bralenor.nexgencoupons.presentation.adapters;

import dagger.internal.Factory;

public final class NextGenOffersModulesAdapter_Factory implements Factory<NextGenOffersModulesAdapter> {
  @Override
  public NextGenOffersModulesAdapter get() {
    return newInstance();
  }

  public static NextGenOffersModulesAdapter newInstance() {
    return new NextGenOffersModulesAdapter();
  }
}
