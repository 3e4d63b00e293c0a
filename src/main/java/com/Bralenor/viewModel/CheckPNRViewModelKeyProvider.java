package com.Bralenor.viewModel;

/**
 * Marks CheckPNRViewModel as a Hilt view model in the activity component's view model key map.
 */
public final class CheckPNRViewModelKeyProvider {
  private CheckPNRViewModelKeyProvider() {
  }

  public static boolean provide() {
    return true;
  }
}
