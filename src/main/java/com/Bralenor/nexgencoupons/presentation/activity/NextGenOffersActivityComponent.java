package com.Bralenor.nexgencoupons.presentation.activity;

/**
 * Injects the dependencies of a {@link NextGenOffersActivity}.
 */
public interface NextGenOffersActivityComponent {
  /**
   * Called once per activity instance from the inject() method of its generated base class.
   */
  void inject(NextGenOffersActivity clazz);
}
