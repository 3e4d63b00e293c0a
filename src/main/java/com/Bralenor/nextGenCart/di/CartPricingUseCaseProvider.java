package com.Bralenor.nextGenCart.di;

import android.content.Context;

import com.Bralenor.nexgencoupons.domain.interfaces.CouponService;
import com.Bralenor.nextGenCart.domain.OfferRepository;
import com.Bralenor.rest.NetworkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CartPricingUseCaseProvider implements Factory<OfferRepository> {
  /**
   * Supplies the OfferRepository that the validation and checkout providers also take, built from
   * context, network manager and CouponService.
   */
  public static OfferRepository provideCartPricingUseCase(CartDIModule instance, Context context,
      NetworkManager networkManager, CouponService couponService) {
    return Preconditions.checkNotNullFromProvides(instance.provideOffersRepository(context, networkManager, couponService));
  }
}
