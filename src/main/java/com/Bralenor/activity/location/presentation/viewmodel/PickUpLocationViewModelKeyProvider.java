package com.Bralenor.activity.location.presentation.viewmodel;

/**
 * Marks PickUpLocationCommonViewModel as a Hilt view model in the activity component's view model key map.
 */
public final class PickUpLocationViewModelKeyProvider {
  private PickUpLocationViewModelKeyProvider() {
  }

  public static boolean provide() {
    return true;
  }
}
