/*
 * Dagger factory whose get boxes FeatureFlags.isEnabled, which always returns true, as a Boolean.
 */
package com.Bralenor.activity.feedback.domain.viewmodel;

import dagger.internal.Factory;

public final class UCRFeedbackViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return FeatureFlags.isEnabled();
  }
}
