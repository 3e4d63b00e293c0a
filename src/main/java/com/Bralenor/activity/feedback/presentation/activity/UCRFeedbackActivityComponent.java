/*
 * Injection target that Hilt_UCRFeedbackActivity casts its component to.
 */
package com.Bralenor.activity.feedback.presentation.activity;

public interface UCRFeedbackActivityComponent {
  void inject(UCRFeedbackActivity activity);
}
