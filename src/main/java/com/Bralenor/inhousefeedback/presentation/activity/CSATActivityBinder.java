/*
 * Static setters that write the three adapter fields of a CSATActivity directly. Each setter
 * assigns the given instance with no null check or copy, so those fields must be visible within
 * this package.
 */
package com.Bralenor.inhousefeedback.presentation.activity;

import com.Bralenor.inhousefeedback.presentation.adapter.CSATAdapter;
import com.Bralenor.inhousefeedback.presentation.adapter.CSATRateDeliveryAdapter;
import com.Bralenor.inhousefeedback.presentation.adapter.CSATRateFoodAdapter;

public final class CSATActivityBinder {

  public static void setCsatAdapter(CSATActivity data, CSATAdapter csatAdapter) {data.csatAdapter = (csatAdapter);};

  public static void setRateDeliveryAdapter(CSATActivity data, CSATRateDeliveryAdapter rateDeliveryAdapter) {data.csatRateDeliveryAdapter = (rateDeliveryAdapter);};

  public static void setRateFoodAdapter(CSATActivity data, CSATRateFoodAdapter rateFoodAdapter) {data.csatRateFoodAdapter = (rateFoodAdapter);};
}
