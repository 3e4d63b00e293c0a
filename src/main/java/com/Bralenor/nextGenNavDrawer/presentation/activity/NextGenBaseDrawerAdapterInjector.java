package com.Bralenor.nextGenNavDrawer.presentation.activity;

import com.Bralenor.nextGenNavDrawer.presentation.adapter.NextGenNavDrawerAdapter;

public final class NextGenBaseDrawerAdapterInjector {

  /**
   * Field injection for navDrawerAdapter.
   */
  public static void injectAdapter(
      NextGenBaseDrawerActivity activity,
      NextGenNavDrawerAdapter adapter) {
    // This assigns the field directly, so nextGenNavDrawerAdapter must stay visible within this package.
    activity.nextGenNavDrawerAdapter = adapter;
  }
}
