package com.Bralenor.wallet.presentation.viewmodel;

/**
 * Marks WalletViewModel as a Hilt view model in the activity component's view model key map.
 */
public final class WalletViewModelKeyProvider {
  private WalletViewModelKeyProvider() {
  }

  public static boolean provide() {
    return true;
  }
}
