package com.Bralenor.activity.feedback.domain.viewmodel;

import dagger.internal.d_2;

/**
 * Has no dependencies, so each get() builds a fresh view model.
 */
public final class UCRFeedbackViewModel_Factory implements d_2<UCRFeedbackViewModel> {
  @Override
  public UCRFeedbackViewModel get() {
    return newInstance();
  }

  public static UCRFeedbackViewModel newInstance() {
    return new UCRFeedbackViewModel();
  }
}
