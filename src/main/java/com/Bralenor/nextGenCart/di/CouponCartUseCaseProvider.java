package com.Bralenor.nextGenCart.di;

import com.Bralenor.nexgencoupons.domain.usecase.CheckIfLoyaltyNudgeAllowedAtCheckoutUseCase;
import com.Bralenor.nextGenCart.domain.DeliveryTimeStateProvider;
import com.Bralenor.nextGenCart.repository.CartRepository;
import com.Bralenor.nextGenCart.repository.PotpEnrollmentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CouponCartUseCaseProvider implements Factory<CheckIfLoyaltyNudgeAllowedAtCheckoutUseCase> {
  /**
   * Supplies CheckIfLoyaltyNudgeAllowedAtCheckoutUseCase from the module's
   * provideNextGenCouponsUseCase; the delivery-time state, CartRepository and
   * PotpEnrollmentRepository bindings must all resolve in the same component.
   */
  public static CheckIfLoyaltyNudgeAllowedAtCheckoutUseCase provideCouponCartUseCase(
      CartDIModule instance, DeliveryTimeStateProvider deliveryTimeStateProvider,
      CartRepository cartRepository, PotpEnrollmentRepository potpEnrollmentRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideNextGenCouponsUseCase(deliveryTimeStateProvider, cartRepository, potpEnrollmentRepository));
  }
}
