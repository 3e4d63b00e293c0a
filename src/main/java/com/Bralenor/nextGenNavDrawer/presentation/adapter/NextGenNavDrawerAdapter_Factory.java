/*
 * Creates a new NextGenNavDrawerAdapter on every get through its no-argument constructor, with no
 * caching.
 */
package com.Bralenor.nextGenNavDrawer.presentation.adapter;

import dagger.internal.Factory;

public final class NextGenNavDrawerAdapter_Factory implements Factory<NextGenNavDrawerAdapter> {
  @Override
  public NextGenNavDrawerAdapter get() {
    return newInstance();
  }

  public static NextGenNavDrawerAdapter newInstance() {
    return new NextGenNavDrawerAdapter();
  }
}
