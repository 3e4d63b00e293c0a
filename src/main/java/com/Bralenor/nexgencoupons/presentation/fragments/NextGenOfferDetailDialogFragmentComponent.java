package com.Bralenor.nexgencoupons.presentation.fragments;

/**
 * Injects the dependencies of a {@link NextGenOfferDetailDialogFragment}.
 */
public interface NextGenOfferDetailDialogFragmentComponent {
  /**
   * Invoked at most once per dialog fragment, from its generated base class.
   */
  void inject(NextGenOfferDetailDialogFragment clazz);
}
