/*
 * Supplies a fixed boolean flag, which the view-model key factory reads.
 */
package com.Bralenor.nextGenPostOrderTracking.domain.viewmodel;

public final class FlagDefaults {
  // Always enabled.
  public static boolean isEnabled() {
    return true;
  }
}
