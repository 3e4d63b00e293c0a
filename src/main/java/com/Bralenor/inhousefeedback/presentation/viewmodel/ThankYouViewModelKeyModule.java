/*
 * Returns a constant true, which the matching Boolean factory provides.
 */
package com.Bralenor.inhousefeedback.presentation.viewmodel;

public final class ThankYouViewModelKeyModule {
  public static boolean provideEnabled() {
    return true;
  }
}
