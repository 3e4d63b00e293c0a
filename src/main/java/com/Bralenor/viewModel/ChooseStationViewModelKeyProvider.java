package com.Bralenor.viewModel;

/**
 * Marks ChooseStationViewModel as a Hilt view model in the activity component's view model key map.
 */
public final class ChooseStationViewModelKeyProvider {
  private ChooseStationViewModelKeyProvider() {
  }

  public static boolean provide() {
    return true;
  }
}
