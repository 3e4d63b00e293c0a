/*
 * Assigns the supplied adapter straight to NextGenOffersActivity's package-visible
 * offersModulesAdapter field, with no null check.
 */
package com.Bralenor.nexgencoupons.presentation.activity;

import com.Bralenor.nexgencoupons.presentation.adapters.NextGenOffersModulesAdapter;

public final class NextGenOffersActivity_MembersInjector {
  public static void injectModulesAdapter(NextGenOffersActivity instance,
      NextGenOffersModulesAdapter modulesAdapter) {
    instance.offersModulesAdapter = modulesAdapter;
  }
}
