/*
 * Builds CheckIfLoyaltyNudgeAllowedAtCheckoutUseCase from a DeliveryTimeStateProvider, a
 * CartRepository and a PotpEnrollmentRepository through the module's provideNextGenCouponsUseCase.
 * These three inputs are the types supplied by CartDomainContextProvider,
 * CartDataRepositoryProvider and CartRemoteRepositoryProvider.
 */
package com.Bralenor.nextGenCart.di;

import com.Bralenor.nexgencoupons.domain.usecase.CheckIfLoyaltyNudgeAllowedAtCheckoutUseCase;
import com.Bralenor.nextGenCart.domain.DeliveryTimeStateProvider;
import com.Bralenor.nextGenCart.repository.CartRepository;
import com.Bralenor.nextGenCart.repository.PotpEnrollmentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CouponCartUseCaseProvider implements Factory<CheckIfLoyaltyNudgeAllowedAtCheckoutUseCase> {
  private final CartDIModule module;

  private final Provider<DeliveryTimeStateProvider> deliveryTimeStateProviderProvider;

  private final Provider<CartRepository> cartRepositoryProvider;

  private final Provider<PotpEnrollmentRepository> potpEnrollmentRepositoryProvider;

  /**
   * Providers are stored, not resolved, so building this factory triggers no repository creation.
   */
  public CouponCartUseCaseProvider(CartDIModule module, Provider<DeliveryTimeStateProvider> deliveryTimeStateProviderProvider, Provider<CartRepository> cartRepositoryProvider, Provider<PotpEnrollmentRepository> potpEnrollmentRepositoryProvider) {
    this.module = module;
    this.deliveryTimeStateProviderProvider = deliveryTimeStateProviderProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.potpEnrollmentRepositoryProvider = potpEnrollmentRepositoryProvider;
  }

  @Override
  public CheckIfLoyaltyNudgeAllowedAtCheckoutUseCase get() {
    // The delivery time state comes first here, whereas the cart repository leads in
    // CartCheckoutUseCaseProvider; each order matches its own static method.
    return provideCouponCartUseCase(module, deliveryTimeStateProviderProvider.get(), cartRepositoryProvider.get(), potpEnrollmentRepositoryProvider.get());
  }

  public static CheckIfLoyaltyNudgeAllowedAtCheckoutUseCase provideCouponCartUseCase(
      CartDIModule instance, DeliveryTimeStateProvider deliveryTimeStateProvider,
      CartRepository cartRepository, PotpEnrollmentRepository potpEnrollmentRepository) {
    // A null from the module throws.
    return Preconditions.checkNotNullFromProvides(instance.provideNextGenCouponsUseCase(deliveryTimeStateProvider, cartRepository, potpEnrollmentRepository));
  }
}
