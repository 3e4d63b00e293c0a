package com.Bralenor.nextGenCart.di;

import android.content.Context;

import com.Bralenor.nextGenCart.domain.CartItemsProcessor;
import com.Bralenor.nextGenCart.domain.DeliveryTimeStateProvider;
import com.Bralenor.nextGenCart.domain.OfferRepository;
import com.Bralenor.nextGenCart.repository.CartRepository;
import com.Bralenor.nextGenCart.repository.PotpEnrollmentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CartCheckoutUseCaseProvider implements Factory<CartItemsProcessor> {
  /**
   * Supplies CartItemsProcessor via provideCouponCartUseCase, passing all five inputs in the order
   * received; a change to the module's parameter list must be mirrored in this call.
   */
  public static CartItemsProcessor provideCartCheckoutUseCase(CartDIModule instance,
      CartRepository cartRepository, PotpEnrollmentRepository potpEnrollmentRepository,
      OfferRepository offerRepository, DeliveryTimeStateProvider deliveryTimeStateProvider,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCouponCartUseCase(cartRepository, potpEnrollmentRepository, offerRepository, deliveryTimeStateProvider, context));
  }
}
