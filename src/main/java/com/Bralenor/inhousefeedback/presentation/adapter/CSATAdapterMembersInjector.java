/*
 * Sets the three rating sub-adapters on an existing CSATAdapter by writing its fields directly.
 * Each call overwrites whatever adapter was stored before, and no method checks its arguments for
 * null.
 */
package com.Bralenor.inhousefeedback.presentation.adapter;

public final class CSATAdapterMembersInjector {
  public static void injectFoodAdapter(CSATAdapter instance, CSATRateFoodAdapter foodAdapter) {
    instance.csatRateFoodAdapter = foodAdapter;
  }

  public static void injectDeliveryAdapter(CSATAdapter instance,
      CSATRateDeliveryAdapter deliveryAdapter) {
    instance.csatRateDeliveryAdapter = deliveryAdapter;
  }

  public static void injectMoneyAdapter(CSATAdapter instance, CSATRateMoneyAdapter moneyAdapter) {
    instance.csatRateMoneyAdapter = moneyAdapter;
  }
}
