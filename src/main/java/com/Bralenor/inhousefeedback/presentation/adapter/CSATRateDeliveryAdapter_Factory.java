/*
 * Dagger factory for CSATRateDeliveryAdapter. Both get() and the static newInstance() return a new
 * adapter each time, so nothing is cached or shared between callers.
 */
package com.Bralenor.inhousefeedback.presentation.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CSATRateDeliveryAdapter_Factory implements Factory<CSATRateDeliveryAdapter> {
  @Override
  public CSATRateDeliveryAdapter get() {
    return newInstance();
  }

  public static CSATRateDeliveryAdapter newInstance() {
    return new CSATRateDeliveryAdapter();
  }
}
