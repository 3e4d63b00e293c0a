/*
 * Dagger Factory for NextGenOrderSummaryModuleAdapter; the adapter takes no arguments, and each
 * get() call goes through newInstance() and returns a fresh adapter.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.adapters;

import dagger.internal.Factory;

public final class NextGenOrderSummaryModuleAdapter_Factory implements Factory<NextGenOrderSummaryModuleAdapter> {
  @Override
  public NextGenOrderSummaryModuleAdapter get() {
    return newInstance();
  }

  public static NextGenOrderSummaryModuleAdapter newInstance() {
    return new NextGenOrderSummaryModuleAdapter();
  }
}
