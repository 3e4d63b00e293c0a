package com.Bralenor.activity.feedback.domain.viewmodel;

import dagger.internal.d_2;

/**
 * Supplies the flag from FeatureFlags; provide() always returns true here.
 */
public final class UCRFeedbackViewModel_HiltModules_KeyModule_ProvideFactory implements d_2<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return FeatureFlags.isEnabled();
  }
}
