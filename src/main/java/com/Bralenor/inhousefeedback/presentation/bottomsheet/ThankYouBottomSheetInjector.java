/*
 * Declares the single call that fills in ThankYouBottomSheet's injected members.
 */
package com.Bralenor.inhousefeedback.presentation.bottomsheet;

public interface ThankYouBottomSheetInjector {
  void injectThankYouBottomSheet(ThankYouBottomSheet thankYouBottomSheet);
}
