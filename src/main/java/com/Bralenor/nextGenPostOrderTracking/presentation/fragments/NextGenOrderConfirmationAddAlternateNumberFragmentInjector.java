/*
 * Cast target for the fragment's component;
 * Hilt_NextGenOrderConfirmationAddAlternateNumberFragment.inject() calls this method once per
 * fragment instance.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.fragments;

public interface NextGenOrderConfirmationAddAlternateNumberFragmentInjector {
  void injectNextGenOrderConfirmationAddAlternateNumberFragment(NextGenOrderConfirmationAddAlternateNumberFragment alternateNumberFragment);
}
