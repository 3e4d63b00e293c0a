/*
 * Dagger factory whose provide() returns NextGenCartFeatureFlag.isEnabled(), which is true; get()
 * boxes it.
 */
package com.Bralenor.nextGenCart.presentation;

public final class NextGenCartViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return NextGenCartFeatureFlag.isEnabled();
  }
}
