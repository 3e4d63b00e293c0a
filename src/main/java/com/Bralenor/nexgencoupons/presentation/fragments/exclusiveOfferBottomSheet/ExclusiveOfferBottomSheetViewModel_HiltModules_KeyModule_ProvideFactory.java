/*
 * Dagger factory whose provide() returns ExclusiveOfferBottomSheetKeyModule.isEnabled(), which is
 * always true; get() boxes that result.
 */
package com.Bralenor.nexgencoupons.presentation.fragments.exclusiveOfferBottomSheet;

public final class ExclusiveOfferBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return ExclusiveOfferBottomSheetKeyModule.isEnabled();
  }
}
