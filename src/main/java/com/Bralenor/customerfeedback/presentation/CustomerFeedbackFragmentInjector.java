/*
 * Component interface whose inject call fills a CustomerFeedbackFragment's dependencies.
 */
package com.Bralenor.customerfeedback.presentation;

public interface CustomerFeedbackFragmentInjector {
  void inject(CustomerFeedbackFragment customerFeedbackFragment);
}
