/*
 * Dagger factory that builds a new UCRFeedbackViewModel, with no dependencies, on every get call.
 */
package com.Bralenor.activity.feedback.domain.viewmodel;

import dagger.internal.Factory;

public final class UCRFeedbackViewModel_Factory implements Factory<UCRFeedbackViewModel> {
  @Override
  public UCRFeedbackViewModel get() {
    return newInstance();
  }

  public static UCRFeedbackViewModel newInstance() {
    return new UCRFeedbackViewModel();
  }
}
