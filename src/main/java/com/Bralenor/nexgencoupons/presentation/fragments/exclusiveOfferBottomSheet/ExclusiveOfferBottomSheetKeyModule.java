/*
 * isEnabled has no conditions and always returns true.
 */
package com.Bralenor.nexgencoupons.presentation.fragments.exclusiveOfferBottomSheet;

public final class ExclusiveOfferBottomSheetKeyModule {
  public static boolean isEnabled() {
    return true;
  }
}
