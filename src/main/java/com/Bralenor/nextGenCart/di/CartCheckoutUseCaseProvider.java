/*
 * Builds a CartItemsProcessor from five inputs: a CartRepository, a PotpEnrollmentRepository, an
 * OfferRepository, a DeliveryTimeStateProvider and a Context. Each arrives through its own
 * Provider and is resolved only when get() runs, in constructor order. The values are then handed
 * to the module's five-argument provideCouponCartUseCase.
 */
package com.Bralenor.nextGenCart.di;

import android.content.Context;

import com.Bralenor.nextGenCart.domain.CartItemsProcessor;
import com.Bralenor.nextGenCart.domain.DeliveryTimeStateProvider;
import com.Bralenor.nextGenCart.domain.OfferRepository;
import com.Bralenor.nextGenCart.repository.CartRepository;
import com.Bralenor.nextGenCart.repository.PotpEnrollmentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CartCheckoutUseCaseProvider implements Factory<CartItemsProcessor> {
  private final CartDIModule module;

  private final Provider<CartRepository> cartRepositoryProvider;

  private final Provider<PotpEnrollmentRepository> potpEnrollmentRepositoryProvider;

  private final Provider<OfferRepository> offerRepositoryProvider;

  private final Provider<DeliveryTimeStateProvider> deliveryTimeStateProviderProvider;

  private final Provider<Context> contextProvider;

  /**
   * Providers are stored unresolved, so building this factory creates none of the five
   * dependencies.
   */
  public CartCheckoutUseCaseProvider(CartDIModule module, Provider<CartRepository> cartRepositoryProvider, Provider<PotpEnrollmentRepository> potpEnrollmentRepositoryProvider, Provider<OfferRepository> offerRepositoryProvider, Provider<DeliveryTimeStateProvider> deliveryTimeStateProviderProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.potpEnrollmentRepositoryProvider = potpEnrollmentRepositoryProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.deliveryTimeStateProviderProvider = deliveryTimeStateProviderProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CartItemsProcessor get() {
    // All five providers are called on every get(), so any of them that build new objects do so
    // each time; this class caches nothing.
    return provideCartCheckoutUseCase(module, cartRepositoryProvider.get(), potpEnrollmentRepositoryProvider.get(), offerRepositoryProvider.get(), deliveryTimeStateProviderProvider.get(), contextProvider.get());
  }

  public static CartItemsProcessor provideCartCheckoutUseCase(CartDIModule instance,
      CartRepository cartRepository, PotpEnrollmentRepository potpEnrollmentRepository,
      OfferRepository offerRepository, DeliveryTimeStateProvider deliveryTimeStateProvider,
      Context context) {
    // The module receives the arguments in this method's parameter order; a null result raises an
    // exception from checkNotNullFromProvides instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideCouponCartUseCase(cartRepository, potpEnrollmentRepository, offerRepository, deliveryTimeStateProvider, context));
  }
}
