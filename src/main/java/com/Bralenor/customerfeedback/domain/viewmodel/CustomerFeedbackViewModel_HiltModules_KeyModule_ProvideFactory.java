/*
 * Dagger factory that supplies the feedback feature flag, boxed to Boolean by get(); the value
 * comes from CustomerFeedbackFeatureFlags and is always true.
 */
package com.Bralenor.customerfeedback.domain.viewmodel;

import dagger.internal.Factory;

public final class CustomerFeedbackViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  public static boolean provideFeatureEnabled() {
    return CustomerFeedbackFeatureFlags.isFeatureEnabled();
  }

  @Override
  public Boolean get() {
    return provideFeatureEnabled();
  }
}
