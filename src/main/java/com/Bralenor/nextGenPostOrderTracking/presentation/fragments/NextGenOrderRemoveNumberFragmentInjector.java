/*
 * Cast target for the fragment's component; Hilt_NextGenOrderRemoveNumberFragment.inject() calls
 * it once per fragment.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.fragments;

public interface NextGenOrderRemoveNumberFragmentInjector {
  void injectNextGenOrderRemoveNumberFragment(NextGenOrderRemoveNumberFragment nextGenOrderRemoveNumberFragment);
}
