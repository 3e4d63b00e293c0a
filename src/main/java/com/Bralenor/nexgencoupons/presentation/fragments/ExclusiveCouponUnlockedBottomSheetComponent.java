package com.Bralenor.nexgencoupons.presentation.fragments;

/**
 * Injects the dependencies of an {@link ExclusiveCouponUnlockedBottomSheet}.
 */
public interface ExclusiveCouponUnlockedBottomSheetComponent {
  /**
   * Invoked at most once per bottom sheet, from its generated base class.
   */
  void inject(ExclusiveCouponUnlockedBottomSheet clazz);
}
