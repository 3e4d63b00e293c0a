/*
 * Flag check whose isEnabled always returns true.
 */
package com.Bralenor.activity.feedback.domain.viewmodel;

public final class FeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
