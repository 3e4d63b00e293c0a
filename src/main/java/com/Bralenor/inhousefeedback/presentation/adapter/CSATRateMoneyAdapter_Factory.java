/*
 * Dagger factory for CSATRateMoneyAdapter. get() forwards to newInstance(), which constructs a
 * separate adapter on every call, with no arguments or caching.
 */
package com.Bralenor.inhousefeedback.presentation.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CSATRateMoneyAdapter_Factory implements Factory<CSATRateMoneyAdapter> {
  @Override
  public CSATRateMoneyAdapter get() {
    return newInstance();
  }

  public static CSATRateMoneyAdapter newInstance() {
    return new CSATRateMoneyAdapter();
  }
}
