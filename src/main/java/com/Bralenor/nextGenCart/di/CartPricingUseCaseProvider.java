/*
 * Supplies the OfferRepository by passing a Context, a NetworkManager and a CouponService to the
 * module's provideOffersRepository. The same OfferRepository type is an input to
 * CartCheckoutUseCaseProvider and CartValidationUseCaseProvider.
 */
package com.Bralenor.nextGenCart.di;

import android.content.Context;

import com.Bralenor.nexgencoupons.domain.interfaces.CouponService;
import com.Bralenor.nextGenCart.domain.OfferRepository;
import com.Bralenor.rest.NetworkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CartPricingUseCaseProvider implements Factory<OfferRepository> {
  private final CartDIModule module;

  private final Provider<Context> contextProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<CouponService> couponServiceProvider;

  public CartPricingUseCaseProvider(CartDIModule module, Provider<Context> contextProvider, Provider<NetworkManager> networkManagerProvider, Provider<CouponService> couponServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.couponServiceProvider = couponServiceProvider;
  }

  @Override
  public OfferRepository get() {
    // Each call resolves all three providers before reaching the module, so this factory caches
    // nothing.
    return provideCartPricingUseCase(module, contextProvider.get(), networkManagerProvider.get(), couponServiceProvider.get());
  }

  public static OfferRepository provideCartPricingUseCase(CartDIModule instance, Context context,
      NetworkManager networkManager, CouponService couponService) {
    // A null repository from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideOffersRepository(context, networkManager, couponService));
  }
}
