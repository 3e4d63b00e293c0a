/*
 * Writes the supplied adapter directly into NextGenOfferDetailDialogFragment's package-visible
 * nextGenOfferTncAdapter field, with no null check.
 */
package com.Bralenor.nexgencoupons.presentation.fragments;

import com.Bralenor.nexgencoupons.presentation.adapters.NextGenOfferTncAdapter;

public final class NextGenOfferDetailDialogFragment_MembersInjector {
  public static void injectTncAdapter(NextGenOfferDetailDialogFragment instance,
      NextGenOfferTncAdapter tncAdapter) {
    instance.nextGenOfferTncAdapter = tncAdapter;
  }
}
