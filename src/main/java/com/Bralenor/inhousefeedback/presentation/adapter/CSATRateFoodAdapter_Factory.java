/*
 * Dagger factory for CSATRateFoodAdapter. get() forwards to newInstance(), which constructs a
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
public final class CSATRateFoodAdapter_Factory implements Factory<CSATRateFoodAdapter> {
  @Override
  public CSATRateFoodAdapter get() {
    return newInstance();
  }

  public static CSATRateFoodAdapter newInstance() {
    return new CSATRateFoodAdapter();
  }
}
